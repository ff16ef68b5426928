/*
 * Carries the two required arguments of the test-results bottom sheet, a Vendor and an array of
 * TestResult, between a navigation Bundle and typed getters. fromBundle reads and checks both keys
 * and stores the values in a private map. toBundle writes whatever that map holds into a fresh
 * Bundle under the same keys, so the two methods mirror each other. Builder fills its own map
 * either from the two values or from an existing instance. build then copies that map into a new
 * args object, so later builder changes do not reach objects already built.
 */
package com.mitavik.ad.s1.presentation.view.consultations.details.results;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.order.TestResult;
import com.mitavik.ad.s1.domain.models.order.Vendor;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

public class TestsResultBottomSheetArgs implements NavArgs {
  /**
   * Holds both values under the same key strings the Bundle uses, which lets fromBundle and
   * toBundle translate entry by entry.
   */
  private final HashMap arguments = new HashMap();

  private TestsResultBottomSheetArgs() {
  }

  private TestsResultBottomSheetArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static TestsResultBottomSheetArgs fromBundle(@NonNull Bundle bundle) {
    TestsResultBottomSheetArgs __result = new TestsResultBottomSheetArgs();
    // Setting the class loader first lets the Bundle unmarshal Vendor and TestResult, which are
    // app classes rather than framework classes.
    bundle.setClassLoader(TestsResultBottomSheetArgs.class.getClassLoader());
    if (bundle.containsKey("vendor")) {
      // Checked before reading, so a Vendor type that is neither Parcelable nor Serializable fails
      // with a clear message rather than a cast error.
      if (!Parcelable.class.isAssignableFrom(Vendor.class) && !Serializable.class.isAssignableFrom(Vendor.class)) {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Vendor vendor;
      // Bundle.get returns the stored object whether it was put as a Parcelable or a Serializable,
      // so one cast covers both forms.
      vendor = (Vendor) bundle.get("vendor");
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendor", vendor);
    } else {
      throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("results")) {
      TestResult[] results;
      // getParcelableArray returns a Parcelable[] rather than a TestResult[], so the elements are
      // copied into a typed array. For example, a Bundle holding 3 results yields a new
      // TestResult[3] holding the same element references.
      Parcelable[] __array = bundle.getParcelableArray("results");
      if (__array != null) {
        results = new TestResult[__array.length];
        System.arraycopy(__array, 0, results, 0, __array.length);
      } else {
        results = null;
      }
      // A key that is present but holds a null array is rejected, just as a missing key is, though
      // with a different message.
      if (results == null) {
        throw new IllegalArgumentException("Argument \"results\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("results", results);
    } else {
      throw new IllegalArgumentException("Required argument \"results\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Vendor getVendor() {
    return (Vendor) arguments.get("vendor");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TestResult[] getResults() {
    return (TestResult[]) arguments.get("results");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("vendor")) {
      Vendor vendor = (Vendor) arguments.get("vendor");
      // Parcelable is tried first, and a null vendor also takes this branch because casting null
      // succeeds for either type.
      if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
        __result.putParcelable("vendor", (Parcelable) Parcelable.class.cast(vendor));
      } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
        __result.putSerializable("vendor", (Serializable) Serializable.class.cast(vendor));
      } else {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("results")) {
      TestResult[] results = (TestResult[]) arguments.get("results");
      // The array is stored as a plain Parcelable array, which fromBundle's copy step turns back
      // into a TestResult[].
      __result.putParcelableArray("results", (Parcelable[]) results);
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
    TestsResultBottomSheetArgs that = (TestsResultBottomSheetArgs) object;
    if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
      return false;
    }
    // Vendors are compared with equals, and two nulls count as equal.
    if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
      return false;
    }
    if (arguments.containsKey("results") != that.arguments.containsKey("results")) {
      return false;
    }
    if (getResults() != null ? !getResults().equals(that.getResults()) : that.getResults() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds in each field after multiplying the running total by 31; a null
    // vendor contributes 0.
    result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
    // Arrays.hashCode hashes the elements in order and returns 0 for a null array.
    result = 31 * result + Arrays.hashCode(getResults());
    return result;
  }

  @Override
  public String toString() {
    return "TestsResultBottomSheetArgs{"
        + "vendor=" + getVendor()
        + ", results=" + getResults()
        + "}";
  }

  public static class Builder {
    /**
     * Kept separate from the args' map because build copies it, so the builder can go on being
     * changed and reused after building.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Vendor vendor, @NonNull TestResult[] results) {
      // A null vendor throws before anything is stored, and a null results array throws after
      // vendor is already in the map; either way the constructor fails, so no half-filled builder
      // escapes.
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      if (results == null) {
        throw new IllegalArgumentException("Argument \"results\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("results", results);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TestsResultBottomSheetArgs original) {
      // putAll copies the entries, but the Vendor and the array are shared by reference with the
      // original, not duplicated.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TestsResultBottomSheetArgs build() {
      TestsResultBottomSheetArgs result = new TestsResultBottomSheetArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVendor(@NonNull Vendor vendor) {
      // Keeps the same non-null rule as the constructor, so values set through the builder are
      // never null.
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      return this;
    }

    @NonNull
    public Builder setResults(@NonNull TestResult[] results) {
      if (results == null) {
        throw new IllegalArgumentException("Argument \"results\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("results", results);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Vendor getVendor() {
      return (Vendor) arguments.get("vendor");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TestResult[] getResults() {
      return (TestResult[]) arguments.get("results");
    }
  }
}
