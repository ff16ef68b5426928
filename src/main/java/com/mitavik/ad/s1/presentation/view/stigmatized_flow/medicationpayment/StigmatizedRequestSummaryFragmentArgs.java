/*
 * Carries one required navigation argument, a SummaryData under the key "summary_data", in a
 * private map. fromBundle reads that key from a destination's Bundle and rejects it if it is
 * missing or null, toBundle writes it back under the same key, and Builder builds an instance by
 * hand. equals, hashCode and toString read through getSummaryData, so they follow what the map
 * holds.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.stigmatized_flow.payment.SummaryData;

import java.io.Serializable;
import java.util.HashMap;

public class StigmatizedRequestSummaryFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by the bundle key; getSummaryData casts its value back, so the key must hold a
   * SummaryData.
   */
  private final HashMap arguments = new HashMap();

  private StigmatizedRequestSummaryFragmentArgs() {
  }

  /**
   * Copies the entries so a Builder used again after build does not change this instance.
   */
  private StigmatizedRequestSummaryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static StigmatizedRequestSummaryFragmentArgs fromBundle(Bundle bundle) {
    StigmatizedRequestSummaryFragmentArgs __result = new StigmatizedRequestSummaryFragmentArgs();
    // Set before the get so the bundle can unparcel SummaryData, an app class and not a framework
    // one.
    bundle.setClassLoader(StigmatizedRequestSummaryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("summary_data")) {
      SummaryData summaryData;
      // The check is on the class, not the value, so it either passes on every call or throws on
      // every call.
      if (Parcelable.class.isAssignableFrom(SummaryData.class) || Serializable.class.isAssignableFrom(SummaryData.class)) {
        summaryData = (SummaryData) bundle.get("summary_data");
      } else {
        throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key mapped to null fails the same way as the missing key below.
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("summary_data", summaryData);
    } else {
      throw new IllegalArgumentException("Required argument \"summary_data\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public SummaryData getSummaryData() {
    return (SummaryData) arguments.get("summary_data");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("summary_data")) {
      SummaryData summaryData = (SummaryData) arguments.get("summary_data");
      // A null value goes to putParcelable because casting null to Parcelable succeeds.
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
    StigmatizedRequestSummaryFragmentArgs that = (StigmatizedRequestSummaryFragmentArgs) object;
    // Presence is compared separately because a missing key and a null value both give
    // getSummaryData a null result.
    if (arguments.containsKey("summary_data") != that.arguments.containsKey("summary_data")) {
      return false;
    }
    if (getSummaryData() != null ? !getSummaryData().equals(that.getSummaryData()) : that.getSummaryData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null value adds 0, so an instance without summary data hashes to 31*1+0 = 31.
    result = 31 * result + (getSummaryData() != null ? getSummaryData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StigmatizedRequestSummaryFragmentArgs{"
        + "summaryData=" + getSummaryData()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(SummaryData summaryData) {
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summaryData);
    }

    @SuppressWarnings("unchecked")
    public Builder(StigmatizedRequestSummaryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Adds no checks; the constructors and setter already keep summary_data non-null.
     */
    public StigmatizedRequestSummaryFragmentArgs build() {
      StigmatizedRequestSummaryFragmentArgs result = new StigmatizedRequestSummaryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSummaryData(SummaryData summaryData) {
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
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
