/*
 * Holds the isUrgent and isMentalHealth flags that the add-child screen receives through
 * navigation. fromBundle reads and validates both flags from a Bundle, and toBundle writes them
 * back under the same keys. Builder starts from an existing instance or from explicit values and
 * produces a new instance. The outer class has no setters, so changing a value means copying into
 * a Builder, setting it and building again.
 */
package com.mitavik.ad.s1.presentation.view.children;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentAddChildArgs implements NavArgs {
  /**
   * Maps each argument name to its boxed Boolean. Instances from fromBundle or from either Builder
   * constructor hold both keys.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map that fromBundle fills entry by entry.
   */
  private FragmentAddChildArgs() {
  }

  private FragmentAddChildArgs(@NonNull HashMap argumentsMap) {
    // putAll copies the entries, so setting values on the Builder after build does not change an
    // instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentAddChildArgs fromBundle(@NonNull Bundle bundle) {
    FragmentAddChildArgs __result = new FragmentAddChildArgs();
    // Sets the Bundle's class loader to this class's loader before any value is read from it.
    bundle.setClassLoader(FragmentAddChildArgs.class.getClassLoader());
    // Both flags are required. isUrgent is checked first, so a Bundle missing both reports
    // isUrgent. A present key is read with getBoolean as stored.
    if (bundle.containsKey("isUrgent")) {
      boolean isUrgent = bundle.getBoolean("isUrgent");
      __result.arguments.put("isUrgent", isUrgent);
    } else {
      throw new IllegalArgumentException("Required argument \"isUrgent\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isMentalHealth")) {
      boolean isMentalHealth = bundle.getBoolean("isMentalHealth");
      __result.arguments.put("isMentalHealth", isMentalHealth);
    } else {
      throw new IllegalArgumentException("Required argument \"isMentalHealth\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsUrgent() {
    // The cast unboxes the stored Boolean; it depends on the key being present.
    return (boolean) arguments.get("isUrgent");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsMentalHealth() {
    return (boolean) arguments.get("isMentalHealth");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes only the keys that are present, using the same names fromBundle reads, so toBundle
    // followed by fromBundle gives back equal values.
    if (arguments.containsKey("isUrgent")) {
      boolean isUrgent = (boolean) arguments.get("isUrgent");
      __result.putBoolean("isUrgent", isUrgent);
    }
    if (arguments.containsKey("isMentalHealth")) {
      boolean isMentalHealth = (boolean) arguments.get("isMentalHealth");
      __result.putBoolean("isMentalHealth", isMentalHealth);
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
    FragmentAddChildArgs that = (FragmentAddChildArgs) object;
    // Equality needs matching key presence and matching values for each flag in turn.
    if (arguments.containsKey("isUrgent") != that.arguments.containsKey("isUrgent")) {
      return false;
    }
    if (getIsUrgent() != that.getIsUrgent()) {
      return false;
    }
    if (arguments.containsKey("isMentalHealth") != that.arguments.containsKey("isMentalHealth")) {
      return false;
    }
    if (getIsMentalHealth() != that.getIsMentalHealth()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each flag adds 1 or 0. For example, isUrgent true and isMentalHealth false give 31*1+1=32,
    // then 31*32+0=992.
    result = 31 * result + (getIsUrgent() ? 1 : 0);
    result = 31 * result + (getIsMentalHealth() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentAddChildArgs{"
        + "isUrgent=" + getIsUrgent()
        + ", isMentalHealth=" + getIsMentalHealth()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so edits on the Builder leave the original untouched.
     */
    public Builder(FragmentAddChildArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean isUrgent, boolean isMentalHealth) {
      this.arguments.put("isUrgent", isUrgent);
      this.arguments.put("isMentalHealth", isMentalHealth);
    }

    @NonNull
    public FragmentAddChildArgs build() {
      // The private constructor copies this map, so reusing the Builder after build is independent
      // of the result.
      FragmentAddChildArgs result = new FragmentAddChildArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsUrgent(boolean isUrgent) {
      this.arguments.put("isUrgent", isUrgent);
      return this;
    }

    @NonNull
    public Builder setIsMentalHealth(boolean isMentalHealth) {
      this.arguments.put("isMentalHealth", isMentalHealth);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsUrgent() {
      return (boolean) arguments.get("isUrgent");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsMentalHealth() {
      return (boolean) arguments.get("isMentalHealth");
    }
  }
}
