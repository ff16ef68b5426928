/*
 * Holds the isUrgent, isMentalHealth and ageLimit values that the child-card scanning screen
 * receives through navigation. fromBundle requires all three keys and throws on the first one
 * missing. toBundle writes back whichever keys are present under the same names. Builder starts
 * from an existing instance or from explicit values, and build produces a new instance whose map
 * is copied, not shared.
 */
package com.mitavik.ad.s1.presentation.view.children;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentChildScanningArgs implements NavArgs {
  /**
   * Maps each argument name to its boxed value. Instances from fromBundle or the value Builder
   * hold all three keys.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map that fromBundle fills one key at a time.
   */
  private FragmentChildScanningArgs() {
  }

  private FragmentChildScanningArgs(@NonNull HashMap argumentsMap) {
    // putAll copies the entries, so the Builder can be changed and reused without altering an
    // instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentChildScanningArgs fromBundle(@NonNull Bundle bundle) {
    FragmentChildScanningArgs __result = new FragmentChildScanningArgs();
    // Sets the Bundle's class loader to this class's loader before any value is read.
    bundle.setClassLoader(FragmentChildScanningArgs.class.getClassLoader());
    // Keys are checked in the order isUrgent, isMentalHealth, ageLimit. The first one missing
    // throws, so a Bundle with none of them reports isUrgent.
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
    if (bundle.containsKey("ageLimit")) {
      // getInt reads the stored number as is; no range is enforced, so zero or a negative age
      // limit is accepted.
      int ageLimit = bundle.getInt("ageLimit");
      __result.arguments.put("ageLimit", ageLimit);
    } else {
      throw new IllegalArgumentException("Required argument \"ageLimit\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsUrgent() {
    return (boolean) arguments.get("isUrgent");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsMentalHealth() {
    return (boolean) arguments.get("isMentalHealth");
  }

  @SuppressWarnings("unchecked")
  public int getAgeLimit() {
    // The unboxing cast depends on the key being present, which fromBundle and both Builder
    // constructors guarantee.
    return (int) arguments.get("ageLimit");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes only the keys that are present, using the names fromBundle reads, so toBundle
    // followed by fromBundle gives equal values.
    if (arguments.containsKey("isUrgent")) {
      boolean isUrgent = (boolean) arguments.get("isUrgent");
      __result.putBoolean("isUrgent", isUrgent);
    }
    if (arguments.containsKey("isMentalHealth")) {
      boolean isMentalHealth = (boolean) arguments.get("isMentalHealth");
      __result.putBoolean("isMentalHealth", isMentalHealth);
    }
    if (arguments.containsKey("ageLimit")) {
      int ageLimit = (int) arguments.get("ageLimit");
      __result.putInt("ageLimit", ageLimit);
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
    FragmentChildScanningArgs that = (FragmentChildScanningArgs) object;
    // Equality needs the same key presence and the same value for each of the three arguments,
    // checked in order.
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
    if (arguments.containsKey("ageLimit") != that.arguments.containsKey("ageLimit")) {
      return false;
    }
    if (getAgeLimit() != that.getAgeLimit()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getIsUrgent() ? 1 : 0);
    result = 31 * result + (getIsMentalHealth() ? 1 : 0);
    // For example, true, true and ageLimit 18 give 32, then 31*32+1=993, then 31*993+18=30801.
    result = 31 * result + getAgeLimit();
    return result;
  }

  @Override
  public String toString() {
    return "FragmentChildScanningArgs{"
        + "isUrgent=" + getIsUrgent()
        + ", isMentalHealth=" + getIsMentalHealth()
        + ", ageLimit=" + getAgeLimit()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(FragmentChildScanningArgs original) {
      // Copies the original's entries, so edits on the Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean isUrgent, boolean isMentalHealth, int ageLimit) {
      this.arguments.put("isUrgent", isUrgent);
      this.arguments.put("isMentalHealth", isMentalHealth);
      this.arguments.put("ageLimit", ageLimit);
    }

    @NonNull
    public FragmentChildScanningArgs build() {
      // The private constructor copies this map, so the built instance does not follow later
      // setter calls.
      FragmentChildScanningArgs result = new FragmentChildScanningArgs(arguments);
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

    @NonNull
    public Builder setAgeLimit(int ageLimit) {
      // Overwrites the stored limit and returns the Builder for chaining; no range check is made.
      this.arguments.put("ageLimit", ageLimit);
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

    @SuppressWarnings("unchecked")
    public int getAgeLimit() {
      return (int) arguments.get("ageLimit");
    }
  }
}
