/*
 * Carries the two required navigation arguments of the urgent payment web view screen, the summary
 * data and the pay URLs, between a Bundle and typed getters. fromBundle reads and checks both keys
 * and throws when either is absent or null. toBundle writes them back, choosing putParcelable or
 * putSerializable by each argument's declared type. Builder checks for null on entry and hands its
 * map to the private constructor, which copies it. The getters, equals, hashCode and toString all
 * read the same string-keyed map.
 */
package com.mitavik.ad.s1.presentation.view.pay.urgent;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.appointment.PayUrls;
import com.mitavik.ad.s1.domain.models.appointment.UrgentSummaryData;

import java.io.Serializable;
import java.util.HashMap;

public class UrgentPaymentWebViewArgs implements NavArgs {
  /**
   * Raw map keyed by the bundle key strings "summary_data" and "payment"; every getter, equals and
   * hashCode look values up by these exact strings, so they must stay identical to the keys used
   * in fromBundle and toBundle.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only fromBundle uses this empty constructor, and it then fills the map itself.
   */
  private UrgentPaymentWebViewArgs() {
  }

  /**
   * Copies the Builder's entries into this instance's own map, so setters called on the Builder
   * after build() do not change an instance already built.
   */
  @SuppressWarnings("unchecked")
  private UrgentPaymentWebViewArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Both keys are required: a missing key or a null value throws IllegalArgumentException, so
   * whoever navigates here must always supply both.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static UrgentPaymentWebViewArgs fromBundle(@NonNull Bundle bundle) {
    UrgentPaymentWebViewArgs __result = new UrgentPaymentWebViewArgs();
    // Sets the class loader so that bundle.get can unparcel this app's own UrgentSummaryData and
    // PayUrls classes, which the default loader may not find.
    bundle.setClassLoader(UrgentPaymentWebViewArgs.class.getClassLoader());
    if (bundle.containsKey("summary_data")) {
      // This tests the declared class, not the stored value, so it gives the same answer on every
      // call; the else branch runs only if the type implements neither interface.
      if (Parcelable.class.isAssignableFrom(UrgentSummaryData.class) || Serializable.class.isAssignableFrom(UrgentSummaryData.class)) {
        // The cast throws ClassCastException if the key holds an object of some other type.
        UrgentSummaryData summaryData = (UrgentSummaryData) bundle.get("summary_data");
        if (summaryData == null) {
          throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("summary_data", summaryData);
      } else {
        throw new UnsupportedOperationException(UrgentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"summary_data\" is missing and does not have an android:defaultValue");
    }
    // Checked only after summary_data, so a bundle missing both keys reports summary_data alone.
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public UrgentSummaryData getSummaryData() {
    return (UrgentSummaryData) arguments.get("summary_data");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PayUrls getPayment() {
    return (PayUrls) arguments.get("payment");
  }

  /**
   * Writes only the keys present in the map; instances from fromBundle or Builder always hold
   * both.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("summary_data")) {
      UrgentSummaryData summaryData = (UrgentSummaryData) arguments.get("summary_data");
      // A null value has no runtime type to choose by, so it goes through putParcelable;
      // Parcelable is also preferred when a type implements both interfaces.
      if (Parcelable.class.isAssignableFrom(UrgentSummaryData.class) || summaryData == null) {
        __result.putParcelable("summary_data", (Parcelable) Parcelable.class.cast(summaryData));
      } else if (Serializable.class.isAssignableFrom(UrgentSummaryData.class)) {
        __result.putSerializable("summary_data", (Serializable) Serializable.class.cast(summaryData));
      } else {
        throw new UnsupportedOperationException(UrgentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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

  /**
   * Compares key presence before the values, so an absent key and a key mapped to null are treated
   * as different.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    UrgentPaymentWebViewArgs that = (UrgentPaymentWebViewArgs) object;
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

  /**
   * Mixes the two value hashes with multiplier 31; for hashes 2 and 3 the result is 31 * (31 * 1 +
   * 2) + 3 = 1026, and equal argument pairs always give equal results.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSummaryData() != null ? getSummaryData().hashCode() : 0);
    result = 31 * result + (getPayment() != null ? getPayment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UrgentPaymentWebViewArgs{"
        + "summaryData=" + getSummaryData()
        + ", payment=" + getPayment()
        + "}";
  }

  /**
   * Starts either from both required values or from an existing instance, so its map holds both
   * keys from the start.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull UrgentSummaryData summaryData, @NonNull PayUrls payment) {
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summaryData);
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment", payment);
    }

    public Builder(@NonNull UrgentPaymentWebViewArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public UrgentPaymentWebViewArgs build() {
      // The constructor copies the map, so this Builder can be changed and built again without
      // affecting instances it already built.
      UrgentPaymentWebViewArgs result = new UrgentPaymentWebViewArgs(arguments);
      return result;
    }

    /**
     * Returns the same Builder so calls can chain, and rejects null just as the constructor does.
     */
    @NonNull
    public Builder setSummaryData(@NonNull UrgentSummaryData summaryData) {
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
    public UrgentSummaryData getSummaryData() {
      return (UrgentSummaryData) arguments.get("summary_data");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PayUrls getPayment() {
      return (PayUrls) arguments.get("payment");
    }
  }
}
