/*
 * Carries one required argument, a TreatmentVariants stored under the "treatment_variant" key,
 * between a navigation Bundle and typed Java access. fromBundle reads and checks the Bundle, the
 * Builder assembles an instance in code, and toBundle writes the value back under the same key, so
 * that key string must match in all three places. The outer class has no setters: each instance
 * owns a HashMap that is filled once, either by fromBundle or by the private copying constructor
 * that build() calls. equals, hashCode and toString all read the value through
 * getTreatmentVariant.
 */
package com.mitavik.ad.s1.presentation.view.preferred_treatment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.treatment.TreatmentVariants;

import java.io.Serializable;
import java.util.HashMap;

public class PreferredTreatmentPlanFragmentArgs implements NavArgs {
  /**
   * Maps each Bundle key to its boxed value; only "treatment_variant" is ever stored here.
   */
  private final HashMap arguments = new HashMap();

  private PreferredTreatmentPlanFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later setter calls on the same
   * Builder do not change an instance that was already built.
   */
  private PreferredTreatmentPlanFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PreferredTreatmentPlanFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PreferredTreatmentPlanFragmentArgs __result = new PreferredTreatmentPlanFragmentArgs();
    // Bundle.get unmarshals a Parcelable value with the class loader set here, so this call must
    // come before the read.
    bundle.setClassLoader(PreferredTreatmentPlanFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("treatment_variant")) {
      // Only types that a Bundle can hold pass this check; an enum passes because every enum is
      // Serializable. Any other type fails with UnsupportedOperationException even when the key is
      // present.
      if (Parcelable.class.isAssignableFrom(TreatmentVariants.class) || Serializable.class.isAssignableFrom(TreatmentVariants.class)) {
        TreatmentVariants treatmentVariant = (TreatmentVariants) bundle.get("treatment_variant");
        // A present key holding null is rejected with a different message from a missing key, so
        // both cases fail before an instance is returned.
        if (treatmentVariant == null) {
          throw new IllegalArgumentException("Argument \"treatment_variant\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("treatment_variant", treatmentVariant);
      } else {
        throw new UnsupportedOperationException(TreatmentVariants.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"treatment_variant\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TreatmentVariants getTreatmentVariant() {
    // Every way of building an instance stores a non-null value under this key, so the @NonNull
    // mark holds for any instance that was returned.
    return (TreatmentVariants) arguments.get("treatment_variant");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("treatment_variant")) {
      TreatmentVariants treatmentVariant = (TreatmentVariants) arguments.get("treatment_variant");
      // Parcelable is tested first, so a type that implements both interfaces is written with
      // putParcelable. A null value also takes this branch, where casting null succeeds.
      if (Parcelable.class.isAssignableFrom(TreatmentVariants.class) || treatmentVariant == null) {
        __result.putParcelable("treatment_variant", (Parcelable) Parcelable.class.cast(treatmentVariant));
      } else if (Serializable.class.isAssignableFrom(TreatmentVariants.class)) {
        __result.putSerializable("treatment_variant", (Serializable) Serializable.class.cast(treatmentVariant));
      } else {
        throw new UnsupportedOperationException(TreatmentVariants.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    PreferredTreatmentPlanFragmentArgs that = (PreferredTreatmentPlanFragmentArgs) object;
    // Key presence is compared before the values, so an instance that lacks the key never equals
    // one that holds it.
    if (arguments.containsKey("treatment_variant") != that.arguments.containsKey("treatment_variant")) {
      return false;
    }
    if (getTreatmentVariant() != null ? !getTreatmentVariant().equals(that.getTreatmentVariant()) : that.getTreatmentVariant() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a variant whose hashCode is 10 gives 31 * 1 + 10 = 41; a null value would give 31.
    result = 31 * result + (getTreatmentVariant() != null ? getTreatmentVariant().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PreferredTreatmentPlanFragmentArgs{"
        + "treatmentVariant=" + getTreatmentVariant()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's entries, so its value can be changed without
     * touching the original.
     */
    public Builder(PreferredTreatmentPlanFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Null is rejected here with IllegalArgumentException, so build() always has a value to pass
     * on.
     */
    public Builder(@Nullable TreatmentVariants treatmentVariant) {
      if (treatmentVariant == null) {
        throw new IllegalArgumentException("Argument \"treatment_variant\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("treatment_variant", treatmentVariant);
    }

    @NonNull
    public PreferredTreatmentPlanFragmentArgs build() {
      PreferredTreatmentPlanFragmentArgs result = new PreferredTreatmentPlanFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public PreferredTreatmentPlanFragmentArgs.Builder setTreatmentVariant(@Nullable TreatmentVariants treatmentVariant) {
      // Same null check as the constructor; the old value is replaced and the builder is returned
      // for chaining.
      if (treatmentVariant == null) {
        throw new IllegalArgumentException("Argument \"treatment_variant\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("treatment_variant", treatmentVariant);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public TreatmentVariants getTreatmentVariant() {
      // Reads the builder's current value, which is the last one set by the constructor or by
      // setTreatmentVariant.
      return (TreatmentVariants) arguments.get("treatment_variant");
    }
  }
}
