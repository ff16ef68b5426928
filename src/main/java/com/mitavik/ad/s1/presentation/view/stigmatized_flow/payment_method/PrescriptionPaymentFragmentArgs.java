/*
 * Holds the required navigation arguments of the prescription payment screen: an int appointment
 * id under the key "appointmentId" and a non-null PrescriptionInfo under "prescription_info". Both
 * sit in a private map keyed by those bundle keys. fromBundle reads a Bundle and throws if either
 * key is missing or the info is null. Builder assembles the same map from values. toBundle writes
 * it back under the same keys. Every way of creating an instance stores both keys or throws, which
 * lets the getters unbox and cast directly.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo;

import java.io.Serializable;
import java.util.HashMap;

public class PrescriptionPaymentFragmentArgs implements NavArgs {
  /**
   * Maps each bundle key to its boxed value; all reads go through casts in the getters.
   */
  private final HashMap arguments = new HashMap();

  private PrescriptionPaymentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PrescriptionPaymentFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's entries, so the Builder can keep changing without affecting the built
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PrescriptionPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PrescriptionPaymentFragmentArgs __result = new PrescriptionPaymentFragmentArgs();
    // Set before reading so the PrescriptionInfo value can be restored with this app's class
    // loader.
    bundle.setClassLoader(PrescriptionPaymentFragmentArgs.class.getClassLoader());
    // The id key is camelCase here, unlike "appointment_id" in PaymentWebViewArgs; a Bundle using
    // the other spelling fails this check.
    if (bundle.containsKey("appointmentId")) {
      int appointmentId;
      appointmentId = bundle.getInt("appointmentId");
      __result.arguments.put("appointmentId", appointmentId);
    } else {
      throw new IllegalArgumentException("Required argument \"appointmentId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("prescription_info")) {
      PrescriptionInfo prescriptionInfo;
      // Depends only on the declared type PrescriptionInfo, so for a given build the same branch
      // is always taken.
      if (Parcelable.class.isAssignableFrom(PrescriptionInfo.class) || Serializable.class.isAssignableFrom(PrescriptionInfo.class)) {
        prescriptionInfo = (PrescriptionInfo) bundle.get("prescription_info");
      } else {
        throw new UnsupportedOperationException(PrescriptionInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key holding null is rejected, keeping the @NonNull getter honest.
      if (prescriptionInfo == null) {
        throw new IllegalArgumentException("Argument \"prescription_info\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("prescription_info", prescriptionInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"prescription_info\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getAppointmentId() {
    // Unboxing would fail on a missing key, but fromBundle and Builder both guarantee it is
    // stored.
    return (int) arguments.get("appointmentId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PrescriptionInfo getPrescriptionInfo() {
    return (PrescriptionInfo) arguments.get("prescription_info");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("appointmentId")) {
      int appointmentId = (int) arguments.get("appointmentId");
      __result.putInt("appointmentId", appointmentId);
    }
    if (arguments.containsKey("prescription_info")) {
      PrescriptionInfo prescriptionInfo = (PrescriptionInfo) arguments.get("prescription_info");
      // A class implementing both Parcelable and Serializable is written as Parcelable, since that
      // test comes first.
      if (Parcelable.class.isAssignableFrom(PrescriptionInfo.class) || prescriptionInfo == null) {
        __result.putParcelable("prescription_info", (Parcelable) Parcelable.class.cast(prescriptionInfo));
      } else if (Serializable.class.isAssignableFrom(PrescriptionInfo.class)) {
        __result.putSerializable("prescription_info", (Serializable) Serializable.class.cast(prescriptionInfo));
      } else {
        throw new UnsupportedOperationException(PrescriptionInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    PrescriptionPaymentFragmentArgs that = (PrescriptionPaymentFragmentArgs) object;
    // Keys are compared for presence before values, then ids with ==, then the info with its own
    // equals.
    if (arguments.containsKey("appointmentId") != that.arguments.containsKey("appointmentId")) {
      return false;
    }
    if (getAppointmentId() != that.getAppointmentId()) {
      return false;
    }
    if (arguments.containsKey("prescription_info") != that.arguments.containsKey("prescription_info")) {
      return false;
    }
    if (getPrescriptionInfo() != null ? !getPrescriptionInfo().equals(that.getPrescriptionInfo()) : that.getPrescriptionInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: appointment id 7 and an info hash of h give 31 * (31 * 1 + 7) + h = 1178 + h.
    result = 31 * result + getAppointmentId();
    result = 31 * result + (getPrescriptionInfo() != null ? getPrescriptionInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Both values are read through the getters, so this relies on both keys being present.
    return "PrescriptionPaymentFragmentArgs{"
        + "appointmentId=" + getAppointmentId()
        + ", prescriptionInfo=" + getPrescriptionInfo()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int appointmentId, @NonNull PrescriptionInfo prescriptionInfo) {
      this.arguments.put("appointmentId", appointmentId);
      if (prescriptionInfo == null) {
        throw new IllegalArgumentException("Argument \"prescription_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("prescription_info", prescriptionInfo);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PrescriptionPaymentFragmentArgs original) {
      // Shares the values but not the map, so setters on this Builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PrescriptionPaymentFragmentArgs build() {
      // Each call builds a new instance from a copy, so one Builder can produce several
      // independent results.
      PrescriptionPaymentFragmentArgs result = new PrescriptionPaymentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAppointmentId(int appointmentId) {
      // Overwrites the id without any range or sign check.
      this.arguments.put("appointmentId", appointmentId);
      return this;
    }

    @NonNull
    public Builder setPrescriptionInfo(@NonNull PrescriptionInfo prescriptionInfo) {
      // Guards the @NonNull contract at runtime, since the annotation alone does not stop a null.
      if (prescriptionInfo == null) {
        throw new IllegalArgumentException("Argument \"prescription_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("prescription_info", prescriptionInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getAppointmentId() {
      return (int) arguments.get("appointmentId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PrescriptionInfo getPrescriptionInfo() {
      return (PrescriptionInfo) arguments.get("prescription_info");
    }
  }
}
