/*
 * Holds the two required navigation arguments of a payment screen: an int appointment id under the
 * key "appointment_id" and a non-null PayUrls under "payment". Both sit in a private map keyed by
 * those bundle keys. Instances come only from fromBundle, which reads and checks a Bundle, or from
 * Builder.build. toBundle writes the same keys back. Every path that creates an instance stores
 * both keys or throws, so the getters unbox and cast without a missing-key check.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.appointment.PayUrls;

import java.io.Serializable;
import java.util.HashMap;

public class PaymentWebViewArgs implements NavArgs {
  /**
   * Raw map from bundle key to boxed value; the getters cast on read, which is why the methods
   * suppress unchecked warnings.
   */
  private final HashMap arguments = new HashMap();

  private PaymentWebViewArgs() {
  }

  @SuppressWarnings("unchecked")
  private PaymentWebViewArgs(HashMap argumentsMap) {
    // Copies the entries, so later setter calls on the Builder that supplied the map do not change
    // this instance; the PayUrls object itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaymentWebViewArgs fromBundle(@NonNull Bundle bundle) {
    PaymentWebViewArgs __result = new PaymentWebViewArgs();
    // Sets the class loader before any read so the PayUrls value can be unparceled with this app's
    // classes.
    bundle.setClassLoader(PaymentWebViewArgs.class.getClassLoader());
    // A missing key throws rather than defaulting, since neither argument has a default value.
    if (bundle.containsKey("appointment_id")) {
      int appointmentId;
      appointmentId = bundle.getInt("appointment_id");
      __result.arguments.put("appointment_id", appointmentId);
    } else {
      throw new IllegalArgumentException("Required argument \"appointment_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("payment")) {
      PayUrls payment;
      // Tests the declared class, not the stored value, so the branch taken depends only on what
      // PayUrls implements.
      if (Parcelable.class.isAssignableFrom(PayUrls.class) || Serializable.class.isAssignableFrom(PayUrls.class)) {
        payment = (PayUrls) bundle.get("payment");
      } else {
        throw new UnsupportedOperationException(PayUrls.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but maps to null is rejected just like a missing key.
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("payment", payment);
    } else {
      throw new IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getAppointmentId() {
    // Unboxes the stored Integer; every construction path stores this key, so the value is
    // present.
    return (int) arguments.get("appointment_id");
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
    if (arguments.containsKey("appointment_id")) {
      int appointmentId = (int) arguments.get("appointment_id");
      __result.putInt("appointment_id", appointmentId);
    }
    if (arguments.containsKey("payment")) {
      PayUrls payment = (PayUrls) arguments.get("payment");
      // Parcelable is tested first, so a class implementing both interfaces is written with
      // putParcelable.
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
    PaymentWebViewArgs that = (PaymentWebViewArgs) object;
    // Compares key presence first, then appointment ids with ==, then payments with their own
    // equals.
    if (arguments.containsKey("appointment_id") != that.arguments.containsKey("appointment_id")) {
      return false;
    }
    if (getAppointmentId() != that.getAppointmentId()) {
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
    int result = 1;
    // Example: appointment id 5 and a payment hash of h give 31 * (31 * 1 + 5) + h = 1116 + h.
    result = 31 * result + getAppointmentId();
    result = 31 * result + (getPayment() != null ? getPayment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentWebViewArgs{"
        + "appointmentId=" + getAppointmentId()
        + ", payment=" + getPayment()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int appointmentId, @NonNull PayUrls payment) {
      this.arguments.put("appointment_id", appointmentId);
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment", payment);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PaymentWebViewArgs original) {
      // Copies the original's map, so edits made through this Builder leave the original
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentWebViewArgs build() {
      PaymentWebViewArgs result = new PaymentWebViewArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAppointmentId(int appointmentId) {
      // Replaces the earlier id; any int is accepted, with no check, unlike setPayment.
      this.arguments.put("appointment_id", appointmentId);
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
    public int getAppointmentId() {
      return (int) arguments.get("appointment_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PayUrls getPayment() {
      return (PayUrls) arguments.get("payment");
    }
  }
}
