/*
 * Holds five string arguments (birthday, gender, first name, last name and civil id) in a map
 * keyed by their bundle key names, and converts them to and from an Android Bundle. Instances come
 * only from fromBundle, which requires every key to be present, or from the nested Builder.
 * Builder.build copies its map into a new instance, so later setter calls do not change an object
 * that was already built. The getters, toBundle, equals and hashCode all read that same map, and a
 * value may be null even when its key is present.
 */
package com.mitavik.ad.s1.presentation.view.user.personalDetails;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentEnterPersonalDetailsArgs implements NavArgs {
  /**
   * Maps each bundle key string to its String value. A getter whose literal key is absent from the
   * map returns null rather than failing.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private FragmentEnterPersonalDetailsArgs() {
  }

  @SuppressWarnings("unchecked")
  private FragmentEnterPersonalDetailsArgs(HashMap argumentsMap) {
    // Copies the builder's map with putAll, so the new instance owns its own map and later builder
    // changes do not reach it.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static FragmentEnterPersonalDetailsArgs fromBundle(Bundle bundle) {
    FragmentEnterPersonalDetailsArgs __result = new FragmentEnterPersonalDetailsArgs();
    // The class loader is set before any read. Keys are then checked in a fixed order and the
    // first missing one throws; for example, a bundle lacking both gender and civil_id fails on
    // gender.
    bundle.setClassLoader(FragmentEnterPersonalDetailsArgs.class.getClassLoader());
    if (!bundle.containsKey("birthday")) {
      throw new IllegalArgumentException("Required argument \"birthday\" is missing and does not have an android:defaultValue");
    } else {
      String birthday;
      // getString yields null when the key maps to null or to a non-String value, and that null is
      // stored. The check therefore guarantees only that the key is present.
      birthday = bundle.getString("birthday");
      __result.arguments.put("birthday", birthday);
    }
    if (!bundle.containsKey("gender")) {
      throw new IllegalArgumentException("Required argument \"gender\" is missing and does not have an android:defaultValue");
    } else {
      String gender;
      gender = bundle.getString("gender");
      __result.arguments.put("gender", gender);
    }
    if (!bundle.containsKey("first_name")) {
      throw new IllegalArgumentException("Required argument \"first_name\" is missing and does not have an android:defaultValue");
    } else {
      String firstName;
      firstName = bundle.getString("first_name");
      __result.arguments.put("first_name", firstName);
    }
    if (!bundle.containsKey("last_name")) {
      throw new IllegalArgumentException("Required argument \"last_name\" is missing and does not have an android:defaultValue");
    } else {
      String lastName;
      lastName = bundle.getString("last_name");
      __result.arguments.put("last_name", lastName);
    }
    if (!bundle.containsKey("civil_id")) {
      throw new IllegalArgumentException("Required argument \"civil_id\" is missing and does not have an android:defaultValue");
    } else {
      String civilId;
      civilId = bundle.getString("civil_id");
      __result.arguments.put("civil_id", civilId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getBirthday() {
    // Returns null both when the key is absent and when it was stored as null. The cast holds
    // because this class only ever stores Strings.
    return (String) arguments.get("birthday");
  }

  @SuppressWarnings("unchecked")
  public String getGender() {
    return (String) arguments.get("gender");
  }

  @SuppressWarnings("unchecked")
  public String getFirstName() {
    return (String) arguments.get("first_name");
  }

  @SuppressWarnings("unchecked")
  public String getLastName() {
    return (String) arguments.get("last_name");
  }

  @SuppressWarnings("unchecked")
  public String getCivilId() {
    return (String) arguments.get("civil_id");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written, and a key present with a null value is still
    // written. Instances from fromBundle or the five-argument Builder carry all five keys.
    if (arguments.containsKey("birthday")) {
      String birthday = (String) arguments.get("birthday");
      __result.putString("birthday", birthday);
    }
    if (arguments.containsKey("gender")) {
      String gender = (String) arguments.get("gender");
      __result.putString("gender", gender);
    }
    if (arguments.containsKey("first_name")) {
      String firstName = (String) arguments.get("first_name");
      __result.putString("first_name", firstName);
    }
    if (arguments.containsKey("last_name")) {
      String lastName = (String) arguments.get("last_name");
      __result.putString("last_name", lastName);
    }
    if (arguments.containsKey("civil_id")) {
      String civilId = (String) arguments.get("civil_id");
      __result.putString("civil_id", civilId);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FragmentEnterPersonalDetailsArgs that = (FragmentEnterPersonalDetailsArgs) object;
    // Key presence is compared before the value, so an absent key and a key mapped to null count
    // as different even though the getters return null for both.
    if (arguments.containsKey("birthday") != that.arguments.containsKey("birthday")) {
      return false;
    }
    if (getBirthday() != null ? !getBirthday().equals(that.getBirthday()) : that.getBirthday() != null) {
      return false;
    }
    if (arguments.containsKey("gender") != that.arguments.containsKey("gender")) {
      return false;
    }
    if (getGender() != null ? !getGender().equals(that.getGender()) : that.getGender() != null) {
      return false;
    }
    if (arguments.containsKey("first_name") != that.arguments.containsKey("first_name")) {
      return false;
    }
    if (getFirstName() != null ? !getFirstName().equals(that.getFirstName()) : that.getFirstName() != null) {
      return false;
    }
    if (arguments.containsKey("last_name") != that.arguments.containsKey("last_name")) {
      return false;
    }
    if (getLastName() != null ? !getLastName().equals(that.getLastName()) : that.getLastName() != null) {
      return false;
    }
    if (arguments.containsKey("civil_id") != that.arguments.containsKey("civil_id")) {
      return false;
    }
    if (getCivilId() != null ? !getCivilId().equals(that.getCivilId()) : that.getCivilId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only values feed the hash, so absent and null-valued keys hash alike; this stays consistent
    // with the stricter equals. With all five values null, the result goes 1, 31, 961, 29791,
    // 923521, 28629151.
    result = 31 * result + (getBirthday() != null ? getBirthday().hashCode() : 0);
    result = 31 * result + (getGender() != null ? getGender().hashCode() : 0);
    result = 31 * result + (getFirstName() != null ? getFirstName().hashCode() : 0);
    result = 31 * result + (getLastName() != null ? getLastName().hashCode() : 0);
    result = 31 * result + (getCivilId() != null ? getCivilId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentEnterPersonalDetailsArgs{"
        + "birthday=" + getBirthday()
        + ", gender=" + getGender()
        + ", firstName=" + getFirstName()
        + ", lastName=" + getLastName()
        + ", civilId=" + getCivilId()
        + "}";
  }

  /**
   * Collects values in a mutable map and turns them into instances that have no setters. None of
   * the builder's setters check for null.
   */
  public static class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments;

    @SuppressWarnings("unchecked")
    public Builder(FragmentEnterPersonalDetailsArgs original) {
      // Starts from a copy of the original's map, so setters here never alter the original
      // instance.
      arguments = new HashMap(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String birthday, String gender, String firstName, String lastName,
        String civilId) {
      // Stores all five keys, even null ones, so a built instance always carries every key.
      arguments = new HashMap();
      arguments.put("birthday", birthday);
      arguments.put("gender", gender);
      arguments.put("first_name", firstName);
      arguments.put("last_name", lastName);
      arguments.put("civil_id", civilId);
    }

    @NonNull
    public FragmentEnterPersonalDetailsArgs build() {
      // Each call builds a separate instance from the map's current contents. Calling build, then
      // a setter, then build again yields two different argument sets.
      FragmentEnterPersonalDetailsArgs result = new FragmentEnterPersonalDetailsArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setBirthday(String birthday) {
      // Overwrites any earlier value, stores null as given, and returns this builder so calls can
      // be chained.
      this.arguments.put("birthday", birthday);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setGender(String gender) {
      this.arguments.put("gender", gender);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFirstName(String firstName) {
      this.arguments.put("first_name", firstName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLastName(String lastName) {
      this.arguments.put("last_name", lastName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCivilId(String civilId) {
      this.arguments.put("civil_id", civilId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getBirthday() {
      return (String) arguments.get("birthday");
    }

    @SuppressWarnings("unchecked")
    public String getGender() {
      return (String) arguments.get("gender");
    }

    @SuppressWarnings("unchecked")
    public String getFirstName() {
      return (String) arguments.get("first_name");
    }

    @SuppressWarnings("unchecked")
    public String getLastName() {
      return (String) arguments.get("last_name");
    }

    @SuppressWarnings("unchecked")
    public String getCivilId() {
      return (String) arguments.get("civil_id");
    }
  }
}
