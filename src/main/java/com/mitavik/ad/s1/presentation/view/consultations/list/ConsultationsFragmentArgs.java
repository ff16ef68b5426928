/*
 * Moves a single required integer, the person id, between a navigation Bundle and a typed getter.
 * fromBundle throws when the "person_id" key is absent, and toBundle writes the value back under
 * that same key. Builder creates an instance from an id or copies an existing one, working through
 * its own map, which build copies into a new object.
 */
package com.mitavik.ad.s1.presentation.view.consultations.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ConsultationsFragmentArgs implements NavArgs {
  /**
   * Holds the id boxed under "person_id". getPersonId unboxes it, so the key must be present
   * before the getter is called, which fromBundle and both Builder constructors ensure.
   */
  private final HashMap arguments = new HashMap();

  private ConsultationsFragmentArgs() {
  }

  private ConsultationsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ConsultationsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConsultationsFragmentArgs __result = new ConsultationsFragmentArgs();
    bundle.setClassLoader(ConsultationsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("person_id")) {
      int personId;
      // getInt is reached only when the key exists, so its default of 0 for a missing key does not
      // apply here. A value of another type stored under the key would still come back as 0.
      personId = bundle.getInt("person_id");
      __result.arguments.put("person_id", personId);
    } else {
      throw new IllegalArgumentException("Required argument \"person_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPersonId() {
    return (int) arguments.get("person_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("person_id")) {
      int personId = (int) arguments.get("person_id");
      __result.putInt("person_id", personId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConsultationsFragmentArgs that = (ConsultationsFragmentArgs) object;
    if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
      return false;
    }
    // The ids are compared as primitives, so the identity of the boxed Integer plays no part.
    if (getPersonId() != that.getPersonId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, a person id of 7 gives 31 * 1 + 7 = 38.
    result = 31 * result + getPersonId();
    return result;
  }

  @Override
  public String toString() {
    return "ConsultationsFragmentArgs{"
        + "personId=" + getPersonId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int personId) {
      // An int cannot be null, so unlike object arguments it needs no null check.
      this.arguments.put("person_id", personId);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConsultationsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConsultationsFragmentArgs build() {
      ConsultationsFragmentArgs result = new ConsultationsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }
  }
}
