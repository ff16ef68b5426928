/*
 * Holds the four arguments of the questionary screen and moves them between a Bundle and typed
 * getters: an int "person_id", an int "id", a non-null String "symptom" and a nullable Symptom
 * "problem_symptom". fromBundle requires all four keys and checks them in that order. Only the
 * String is checked for null, so a present "problem_symptom" key may hold null. toBundle writes
 * back every key present in the map. The Builder fills the same map in code, either from all four
 * values or from a copy of an existing instance.
 */
package com.mitavik.ad.s1.presentation.view.questionary;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentQuestionaryArgs implements NavArgs {
  /**
   * Keys are the Bundle names; the values are a boxed Integer twice, a String and a Symptom that
   * may be null.
   */
  private final HashMap arguments = new HashMap();

  private FragmentQuestionaryArgs() {
  }

  private FragmentQuestionaryArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentQuestionaryArgs fromBundle(@NonNull Bundle bundle) {
    FragmentQuestionaryArgs __result = new FragmentQuestionaryArgs();
    // The class loader must be set before bundle.get reads "problem_symptom", so that a Parcelable
    // Symptom can be unmarshalled.
    bundle.setClassLoader(FragmentQuestionaryArgs.class.getClassLoader());
    if (bundle.containsKey("person_id")) {
      int personId;
      // getInt is reached only after containsKey, so a missing key raises an error instead of
      // silently becoming 0.
      personId = bundle.getInt("person_id");
      __result.arguments.put("person_id", personId);
    } else {
      throw new IllegalArgumentException("Required argument \"person_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("id")) {
      int id;
      id = bundle.getInt("id");
      __result.arguments.put("id", id);
    } else {
      throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("symptom")) {
      String symptom;
      // getString also returns null when the key holds null, and the next check turns that case
      // into an IllegalArgumentException.
      symptom = bundle.getString("symptom");
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("symptom", symptom);
    } else {
      throw new IllegalArgumentException("Required argument \"symptom\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("problem_symptom")) {
      // A Symptom type that is neither Parcelable nor Serializable fails here with
      // UnsupportedOperationException even though the key exists.
      if (Parcelable.class.isAssignableFrom(Symptom.class) || Serializable.class.isAssignableFrom(Symptom.class)) {
        // A null value is stored as-is, which matches the @Nullable getter below.
        Symptom problemSymptom = (Symptom) bundle.get("problem_symptom");
        __result.arguments.put("problem_symptom", problemSymptom);
      } else {
        throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"problem_symptom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPersonId() {
    return (int) arguments.get("person_id");
  }

  @SuppressWarnings("unchecked")
  public int getId() {
    return (int) arguments.get("id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSymptom() {
    return (String) arguments.get("symptom");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Symptom getProblemSymptom() {
    // Returns null when "problem_symptom" was set to null, whether from a Bundle or through the
    // Builder.
    return (Symptom) arguments.get("problem_symptom");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("person_id")) {
      int personId = (int) arguments.get("person_id");
      __result.putInt("person_id", personId);
    }
    if (arguments.containsKey("id")) {
      int id = (int) arguments.get("id");
      __result.putInt("id", id);
    }
    if (arguments.containsKey("symptom")) {
      String symptom = (String) arguments.get("symptom");
      __result.putString("symptom", symptom);
    }
    if (arguments.containsKey("problem_symptom")) {
      Symptom problemSymptom = (Symptom) arguments.get("problem_symptom");
      // A null problemSymptom takes the Parcelable branch and is written as null, so the key stays
      // present and fromBundle later reads null back instead of failing on a missing key.
      if (Parcelable.class.isAssignableFrom(Symptom.class) || problemSymptom == null) {
        __result.putParcelable("problem_symptom", (Parcelable) Parcelable.class.cast(problemSymptom));
      } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
        __result.putSerializable("problem_symptom", (Serializable) Serializable.class.cast(problemSymptom));
      } else {
        throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FragmentQuestionaryArgs that = (FragmentQuestionaryArgs) object;
    // Each of the four keys is compared by presence first and then by value, so both the set of
    // keys and the values must match.
    if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
      return false;
    }
    if (getPersonId() != that.getPersonId()) {
      return false;
    }
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    if (getId() != that.getId()) {
      return false;
    }
    if (arguments.containsKey("symptom") != that.arguments.containsKey("symptom")) {
      return false;
    }
    // The String comparison is null-safe on both sides, although every construction path stores a
    // non-null symptom.
    if (getSymptom() != null ? !getSymptom().equals(that.getSymptom()) : that.getSymptom() != null) {
      return false;
    }
    if (arguments.containsKey("problem_symptom") != that.arguments.containsKey("problem_symptom")) {
      return false;
    }
    // Symptom values are compared with Symptom's own equals, so whether two separate objects count
    // as equal depends on how Symptom defines it.
    if (getProblemSymptom() != null ? !getProblemSymptom().equals(that.getProblemSymptom()) : that.getProblemSymptom() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: personId 2 and id 3 give 31 + 2 = 33, then 33 * 31 + 3 = 1026, before the two
    // object hashes are mixed in; a null problemSymptom adds 0.
    result = 31 * result + (getPersonId());
    result = 31 * result + (getId());
    result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
    result = 31 * result + (getProblemSymptom() != null ? getProblemSymptom().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentQuestionaryArgs{"
        + "personId=" + getPersonId()
        + ", id=" + getId()
        + ", symptom=" + getSymptom()
        + ", problemSymptom=" + getProblemSymptom()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(FragmentQuestionaryArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * problemSymptom is stored even when null, so an instance built here always has all four keys,
     * as fromBundle requires.
     */
    public Builder(int personId, int id, @NonNull String symptom, @Nullable Symptom problemSymptom) {
      this.arguments.put("person_id", personId);
      this.arguments.put("id", id);
      // If this check throws, the entries already put belong to a builder that is never returned,
      // so nothing partly filled escapes.
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
      this.arguments.put("problem_symptom", problemSymptom);
    }

    @NonNull
    public FragmentQuestionaryArgs build() {
      FragmentQuestionaryArgs result = new FragmentQuestionaryArgs(arguments);
      return result;
    }

    @NonNull
    public FragmentQuestionaryArgs.Builder setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @NonNull
    public FragmentQuestionaryArgs.Builder setId(int id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    public FragmentQuestionaryArgs.Builder setSymptom(@NonNull String symptom) {
      // Same null check as the constructor, so the symptom can never be replaced with null.
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
      return this;
    }

    /**
     * Null is accepted; the key stays present with a null value, and toBundle then writes it
     * through the Parcelable branch.
     */
    @NonNull
    public FragmentQuestionaryArgs.Builder setProblemSymptom(@Nullable Symptom problemSymptom) {
      this.arguments.put("problem_symptom", problemSymptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    public int getId() {
      return (int) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSymptom() {
      // Returns whatever the constructor or setSymptom stored last, which is never null.
      return (String) arguments.get("symptom");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Symptom getProblemSymptom() {
      return (Symptom) arguments.get("problem_symptom");
    }
  }
}
