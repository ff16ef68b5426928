/*
 * Holds the two required arguments of the problems screen, an int under "person_id" and a boolean
 * under "urgent", and converts them to and from a Bundle. fromBundle checks person_id before
 * urgent, so when both keys are absent the exception names person_id. toBundle writes back every
 * key that is present. The Builder starts either from both values or from a copy of an existing
 * instance, and build() copies its map into a new instance.
 */
package com.mitavik.ad.s1.presentation.view.problems;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentProblemsArgs implements NavArgs {
  /**
   * Holds boxed Integer and Boolean values keyed by their Bundle names.
   */
  private final HashMap arguments = new HashMap();

  private FragmentProblemsArgs() {
  }

  private FragmentProblemsArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentProblemsArgs fromBundle(@NonNull Bundle bundle) {
    FragmentProblemsArgs __result = new FragmentProblemsArgs();
    bundle.setClassLoader(FragmentProblemsArgs.class.getClassLoader());
    if (bundle.containsKey("person_id")) {
      int personId;
      // getInt is reached only after containsKey, so its default of 0 never stands in for a
      // missing key.
      personId = bundle.getInt("person_id");
      __result.arguments.put("person_id", personId);
    } else {
      throw new IllegalArgumentException("Required argument \"person_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("urgent")) {
      boolean urgent;
      // Like getInt above, getBoolean's false default is never used here because the key's
      // presence was checked first.
      urgent = bundle.getBoolean("urgent");
      __result.arguments.put("urgent", urgent);
    } else {
      throw new IllegalArgumentException("Required argument \"urgent\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPersonId() {
    // Unboxing a missing entry would throw NullPointerException, but every construction path puts
    // both keys.
    return (int) arguments.get("person_id");
  }

  @SuppressWarnings("unchecked")
  public boolean getUrgent() {
    return (boolean) arguments.get("urgent");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("person_id")) {
      int personId = (int) arguments.get("person_id");
      __result.putInt("person_id", personId);
    }
    if (arguments.containsKey("urgent")) {
      boolean urgent = (boolean) arguments.get("urgent");
      __result.putBoolean("urgent", urgent);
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
    FragmentProblemsArgs that = (FragmentProblemsArgs) object;
    // For each key, presence is compared first and the value second, so both keys must match for
    // the instances to be equal.
    if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
      return false;
    }
    if (getPersonId() != that.getPersonId()) {
      return false;
    }
    if (arguments.containsKey("urgent") != that.arguments.containsKey("urgent")) {
      return false;
    }
    if (getUrgent() != that.getUrgent()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPersonId());
    // The boolean adds 1 or 0. Example: personId 7 and urgent true give (31 + 7) * 31 + 1 = 1179.
    result = 31 * result + (getUrgent() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentProblemsArgs{"
        + "personId=" + getPersonId()
        + ", urgent=" + getUrgent()
        + "}";
  }

  /**
   * Collects both values before an instance exists; each setter overwrites its entry and returns
   * the builder for chaining.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Neither value here can be null, so the Builder needs no checks, unlike builders for
     * arguments that take objects.
     */
    public Builder(int personId, boolean urgent) {
      this.arguments.put("person_id", personId);
      this.arguments.put("urgent", urgent);
    }

    /**
     * Copies an existing instance's entries so one value can be changed while the other is kept.
     */
    public Builder(FragmentProblemsArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public FragmentProblemsArgs build() {
      // The new instance copies this map, so the Builder can keep being used without changing
      // results it already returned.
      FragmentProblemsArgs result = new FragmentProblemsArgs(arguments);
      return result;
    }

    @NonNull
    public FragmentProblemsArgs.Builder setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @NonNull
    public FragmentProblemsArgs.Builder setUrgent(boolean urgent) {
      this.arguments.put("urgent", urgent);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    public boolean getUrgent() {
      return (boolean) arguments.get("urgent");
    }
  }
}
