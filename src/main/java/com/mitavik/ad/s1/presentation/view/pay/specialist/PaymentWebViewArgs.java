/*
 * Holds the two required arguments of the web payment screen, a SummaryData under "summary_data"
 * and a PayUrls under "payment", in one string-keyed map. fromBundle reads both out of a Bundle
 * and rejects a missing key or a null value. toBundle writes them back, choosing Parcelable or
 * Serializable storage by which interface each class implements. Builder fills a map under the
 * same keys and build copies it into a new instance, so equals, hashCode, toString and the getters
 * all read the same keyed entries.
 */
package com.mitavik.ad.s1.presentation.view.pay.specialist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.appointment.PayUrls;
import com.mitavik.ad.s1.domain.models.appointment.SummaryData;

import java.io.Serializable;
import java.util.HashMap;

public class PaymentWebViewArgs implements NavArgs {
  /**
   * Raw map keyed by the same strings the Bundle uses, so every getter has to cast on read.
   */
  private final HashMap arguments = new HashMap();

  private PaymentWebViewArgs() {
  }

  @SuppressWarnings("unchecked")
  private PaymentWebViewArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so later setter calls on the Builder
    // that built it do not change this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaymentWebViewArgs fromBundle(@NonNull Bundle bundle) {
    PaymentWebViewArgs __result = new PaymentWebViewArgs();
    // Points the Bundle at the app's class loader so it can rebuild SummaryData and PayUrls
    // objects when it unparcels them.
    bundle.setClassLoader(PaymentWebViewArgs.class.getClassLoader());
    if (bundle.containsKey("summary_data")) {
      // This tests the class, not the value, so it gives the same answer on every call; a class
      // with neither interface makes every read fail here.
      if (Parcelable.class.isAssignableFrom(SummaryData.class) || Serializable.class.isAssignableFrom(SummaryData.class)) {
        SummaryData summaryData = (SummaryData) bundle.get("summary_data");
        if (summaryData == null) {
          throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("summary_data", summaryData);
      } else {
        throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key and a present-but-null value throw different messages, so the two cases can
      // be told apart in a stack trace.
      throw new IllegalArgumentException("Required argument \"summary_data\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("payment")) {
      if (Parcelable.class.isAssignableFrom(PayUrls.class) || Serializable.class.isAssignableFrom(PayUrls.class)) {
        PayUrls payment = (PayUrls) bundle.get("payment");
        if (payment == null) {
          throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("payment", payment);
      } else {
        throw new UnsupportedOperationException(PayUrls.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue");
    }
    // Reached only when both keys are present and non-null, so the getters of an instance made
    // here never return null.
    return __result;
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("summary_data")) {
      SummaryData summaryData = (SummaryData) arguments.get("summary_data");
      // Parcelable is tried before Serializable, so a class implementing both is stored with
      // putParcelable; a null value also takes this branch, since casting null succeeds.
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
  @SuppressWarnings({"unchecked", "SimplifiableIfStatement"})
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Compares exact classes rather than using instanceof, so a subclass instance is never equal
    // to this one.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    PaymentWebViewArgs that = (PaymentWebViewArgs) object;
    // Key presence is compared before the values, so an absent key and a key mapped to null count
    // as different.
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
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Multiplies by 31 per field; with both values null the result is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getSummaryData() != null ? getSummaryData().hashCode() : 0);
    result = 31 * result + (getPayment() != null ? getPayment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentWebViewArgs{"
        + "summaryData=" + getSummaryData()
        + ", payment=" + getPayment()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Each value is checked before it is put, so a null argument throws before the Builder exists
     * and no half-filled map can be used.
     */
    public Builder(@NonNull SummaryData summaryData, @NonNull PayUrls payment) {
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summaryData);
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment", payment);
    }

    public Builder(@NonNull PaymentWebViewArgs original) {
      // Copies the entries of an existing instance so setters can change one value and build a new
      // instance without touching the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PaymentWebViewArgs build() {
      // The private constructor copies the map, so the Builder can keep being changed and reused,
      // and each build captures the values current at that moment.
      PaymentWebViewArgs result = new PaymentWebViewArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSummaryData(@NonNull SummaryData summaryData) {
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summaryData);
      return this;
    }

    @NonNull
    public Builder setPayment(@NonNull PayUrls payment) {
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment", payment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SummaryData getSummaryData() {
      // Reads the Builder's pending map, not a built instance.
      return (SummaryData) arguments.get("summary_data");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PayUrls getPayment() {
      return (PayUrls) arguments.get("payment");
    }
  }
}
