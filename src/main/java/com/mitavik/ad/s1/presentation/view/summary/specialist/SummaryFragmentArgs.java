/*
 * Carries one required SummaryData argument under the key "summary_data", kept in a HashMap.
 * fromBundle checks that the key exists, that SummaryData is Parcelable or Serializable, and that
 * the stored value is not null, and throws if any check fails. toBundle writes the value back as a
 * Parcelable when possible and otherwise as a Serializable. Builder starts from a non-null
 * SummaryData or from another instance's map, and build copies that map into a new instance.
 */
package com.mitavik.ad.s1.presentation.view.summary.specialist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.appointment.SummaryData;

import java.io.Serializable;
import java.util.HashMap;

public class SummaryFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SummaryFragmentArgs() {
  }

  private SummaryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragmentArgs __result = new com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragmentArgs();
    // The loader must be set before bundle.get, so that a Parcelable SummaryData can be rebuilt
    // with this app's classes.
    bundle.setClassLoader(com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("summary_data")) {
      // Accepts the value only if SummaryData has a Bundle-storable form; otherwise it throws
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(SummaryData.class) || Serializable.class.isAssignableFrom(SummaryData.class)) {
        // bundle.get returns Object, so the value is cast whichever way it was stored.
        SummaryData summaryData = (SummaryData) bundle.get("summary_data");
        // A present key holding null is rejected just like a missing key, so getSummaryData never
        // returns null from this path.
        if (summaryData == null) {
          throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("summary_data", summaryData);
      } else {
        throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // No default value exists, so a Bundle without the key cannot produce an instance.
      throw new IllegalArgumentException("Required argument \"summary_data\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SummaryData getSummaryData() {
    // Returns the stored object itself, not a copy.
    return (SummaryData) arguments.get("summary_data");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("summary_data")) {
      SummaryData summaryData = (SummaryData) arguments.get("summary_data");
      // Parcelable takes precedence when SummaryData implements both interfaces; Serializable is
      // used only as the fallback.
      if (Parcelable.class.isAssignableFrom(SummaryData.class) || summaryData == null) {
        __result.putParcelable("summary_data", (Parcelable) Parcelable.class.cast(summaryData));
      } else if (Serializable.class.isAssignableFrom(SummaryData.class)) {
        __result.putSerializable("summary_data", (Serializable) Serializable.class.cast(summaryData));
      } else {
        throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragmentArgs that = (com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragmentArgs) object;
    if (arguments.containsKey("summary_data") != that.arguments.containsKey("summary_data")) {
      return false;
    }
    // Null-safe comparison that delegates to SummaryData.equals.
    if (getSummaryData() != null ? !getSummaryData().equals(that.getSummaryData()) : that.getSummaryData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses SummaryData.hashCode, or 0 for null, keeping it consistent with equals.
    result = 31 * result + (getSummaryData() != null ? getSummaryData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SummaryFragmentArgs{"
        + "summaryData=" + getSummaryData()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * The annotation alone does not stop null at runtime, so the constructor checks it explicitly.
     */
    public Builder(@NonNull SummaryData summaryData) {
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summaryData);
    }

    public Builder(@NonNull com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragmentArgs original) {
      // Copies the original's entries, so later setter calls leave that instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragmentArgs build() {
      // The private constructor copies the builder's map, so the built instance is unaffected by
      // later builder changes.
      com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragmentArgs result = new com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public com.mitavik.ad.s1.presentation.view.summary.specialist.SummaryFragmentArgs.Builder setSummaryData(
        @NonNull SummaryData summaryData) {
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      // Replaces the previous value and returns this for chaining.
      this.arguments.put("summary_data", summaryData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SummaryData getSummaryData() {
      return (SummaryData) arguments.get("summary_data");
    }
  }
}
