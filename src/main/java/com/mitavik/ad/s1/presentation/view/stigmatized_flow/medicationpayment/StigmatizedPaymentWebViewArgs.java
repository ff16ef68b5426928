/*
 * Carries two navigation arguments, a SummaryData under "summary_data" and a PayUrls under
 * "payment", in one private map keyed by those strings. fromBundle fills the map from a
 * destination's Bundle, toBundle writes it back, and Builder fills its own map by hand before
 * build copies it into a new instance. Both keys are required and non-null on the fromBundle and
 * Builder-constructor paths. equals, hashCode and toString all read through the getters, so they
 * follow whatever the map holds.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.appointment.PayUrls;
import com.mitavik.ad.s1.domain.models.stigmatized_flow.payment.SummaryData;

import java.io.Serializable;
import java.util.HashMap;

public class StigmatizedPaymentWebViewArgs implements NavArgs {
  /**
   * Raw map keyed by the bundle key strings; each getter casts its value back, so a key must hold
   * the type its getter expects.
   */
  private final HashMap arguments = new HashMap();

  private StigmatizedPaymentWebViewArgs() {
  }

  /**
   * Copies the entries instead of keeping the caller's map, so later setter calls on a Builder do
   * not change an instance it already built.
   */
  private StigmatizedPaymentWebViewArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static StigmatizedPaymentWebViewArgs fromBundle(Bundle bundle) {
    StigmatizedPaymentWebViewArgs __result = new StigmatizedPaymentWebViewArgs();
    // Set before any get so the bundle can unparcel SummaryData and PayUrls, which are app classes
    // and not framework ones.
    bundle.setClassLoader(StigmatizedPaymentWebViewArgs.class.getClassLoader());
    if (bundle.containsKey("summary_data")) {
      SummaryData summaryData;
      // The check is on the classes, not on the value, so for a given build it either passes every
      // time or throws every time; bundle.get returns the stored object whether it was put as
      // Parcelable or Serializable.
      if (Parcelable.class.isAssignableFrom(SummaryData.class) || Serializable.class.isAssignableFrom(SummaryData.class)) {
        summaryData = (SummaryData) bundle.get("summary_data");
      } else {
        throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but mapped to null is rejected, just as a missing key is rejected
      // below.
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("summary_data", summaryData);
    } else {
      throw new IllegalArgumentException("Required argument \"summary_data\" is missing and does not have an android:defaultValue");
    }
    // Same read-and-check steps as for summary_data; that key is checked first, so a bundle
    // missing both fails with the summary_data message.
    if (bundle.containsKey("payment")) {
      PayUrls payment;
      if (Parcelable.class.isAssignableFrom(PayUrls.class) || Serializable.class.isAssignableFrom(PayUrls.class)) {
        payment = (PayUrls) bundle.get("payment");
      } else {
        throw new UnsupportedOperationException(PayUrls.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("payment", payment);
    } else {
      throw new IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Returns null only when the map lacks the key, which neither fromBundle nor the Builder
   * constructors allow.
   */
  public SummaryData getSummaryData() {
    return (SummaryData) arguments.get("summary_data");
  }

  public PayUrls getPayment() {
    return (PayUrls) arguments.get("payment");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("summary_data")) {
      SummaryData summaryData = (SummaryData) arguments.get("summary_data");
      // The null case is routed to putParcelable because casting null to Parcelable succeeds
      // whatever the class.
      if (Parcelable.class.isAssignableFrom(SummaryData.class) || summaryData == null) {
        __result.putParcelable("summary_data", (Parcelable) Parcelable.class.cast(summaryData));
      } else if (Serializable.class.isAssignableFrom(SummaryData.class)) {
        __result.putSerializable("summary_data", (Serializable) Serializable.class.cast(summaryData));
      } else {
        throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("payment")) {
      PayUrls payment = (PayUrls) arguments.get("payment");
      if (Parcelable.class.isAssignableFrom(PayUrls.class) || payment == null) {
        __result.putParcelable("payment", (Parcelable) Parcelable.class.cast(payment));
      } else if (Serializable.class.isAssignableFrom(PayUrls.class)) {
        __result.putSerializable("payment", (Serializable) Serializable.class.cast(payment));
      } else {
        throw new UnsupportedOperationException(PayUrls.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    StigmatizedPaymentWebViewArgs that = (StigmatizedPaymentWebViewArgs) object;
    // Key presence is compared on its own because a missing key and a key mapped to null both make
    // the getter return null.
    if (arguments.containsKey("summary_data") != that.arguments.containsKey("summary_data")) {
      return false;
    }
    if (getSummaryData() != null ? !getSummaryData().equals(that.getSummaryData()) : that.getSummaryData() != null) {
      return false;
    }
    if (arguments.containsKey("payment") != that.arguments.containsKey("payment")) {
      return false;
    }
    if (getPayment() != null ? !getPayment().equals(that.getPayment()) : that.getPayment() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each value with factor 31, a null value adding 0; with both values null the result is
    // 31*(31*1+0)+0 = 961.
    int result = 1;
    result = 31 * result + (getSummaryData() != null ? getSummaryData().hashCode() : 0);
    result = 31 * result + (getPayment() != null ? getPayment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StigmatizedPaymentWebViewArgs{"
        + "summaryData=" + getSummaryData()
        + ", payment=" + getPayment()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * summaryData is checked and stored before payment is looked at, so a call with both null
     * reports summary_data.
     */
    public Builder(SummaryData summaryData, PayUrls payment) {
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summaryData);
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment", payment);
    }

    @SuppressWarnings("unchecked")
    public Builder(StigmatizedPaymentWebViewArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Adds no checks of its own; it copies whatever the map holds, which both constructors and
     * both setters keep non-null.
     */
    public StigmatizedPaymentWebViewArgs build() {
      StigmatizedPaymentWebViewArgs result = new StigmatizedPaymentWebViewArgs(arguments);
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

    @NonNull
    public Builder setPayment(PayUrls payment) {
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment", payment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SummaryData getSummaryData() {
      return (SummaryData) arguments.get("summary_data");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PayUrls getPayment() {
      return (PayUrls) arguments.get("payment");
    }
  }
}
