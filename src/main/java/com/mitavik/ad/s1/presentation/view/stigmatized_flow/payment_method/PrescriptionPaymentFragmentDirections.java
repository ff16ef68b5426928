/*
 * Builds the navigation action from the prescription payment screen to a web payment screen,
 * carrying an int appointment id and a non-null PayUrls. The private constructor means the static
 * factory is the only way to create the action. The action's setters change values afterwards and
 * return the same object. getArguments turns the map into the Bundle the navigation library hands
 * to the destination. The keys "appointment_id" and "payment" match those
 * PaymentWebViewArgs.fromBundle requires, so a Bundle from getArguments passes its presence and
 * null checks.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.appointment.PayUrls;

import java.io.Serializable;
import java.util.HashMap;

public class PrescriptionPaymentFragmentDirections {
  private PrescriptionPaymentFragmentDirections() {
  }

  @NonNull
  public static ActionPrescriptionFragmentToWebPayFragment actionPrescriptionFragmentToWebPayFragment(
      int appointmentId, @NonNull PayUrls payment) {
    return new ActionPrescriptionFragmentToWebPayFragment(appointmentId, payment);
  }

  public static class ActionPrescriptionFragmentToWebPayFragment implements NavDirections {
    /**
     * Shared by the setters and getArguments, so each Bundle reflects the values set most
     * recently.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPrescriptionFragmentToWebPayFragment(int appointmentId,
        @NonNull PayUrls payment) {
      this.arguments.put("appointment_id", appointmentId);
      // Runs after the id is stored; a null payment throws and the partly filled action is never
      // returned.
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment", payment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPrescriptionFragmentToWebPayFragment setAppointmentId(int appointmentId) {
      // Mutates this action in place and returns it for chaining; any other holder of the
      // reference sees the change.
      this.arguments.put("appointment_id", appointmentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPrescriptionFragmentToWebPayFragment setPayment(@NonNull PayUrls payment) {
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment", payment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle on each call, so editing the returned Bundle does not alter the action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("appointment_id")) {
        int appointmentId = (int) arguments.get("appointment_id");
        __result.putInt("appointment_id", appointmentId);
      }
      if (arguments.containsKey("payment")) {
        PayUrls payment = (PayUrls) arguments.get("payment");
        // Parcelable is preferred when PayUrls implements both interfaces, matching how
        // PaymentWebViewArgs.toBundle writes the same key.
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

    @SuppressWarnings("unchecked")
    public int getAppointmentId() {
      return (int) arguments.get("appointment_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PayUrls getPayment() {
      return (PayUrls) arguments.get("payment");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPrescriptionFragmentToWebPayFragment that = (ActionPrescriptionFragmentToWebPayFragment) object;
      // Compares key presence, then the id, then the payment, and finally the action id.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getAppointmentId();
      result = 31 * result + (getPayment() != null ? getPayment().hashCode() : 0);
      // Example: id 5, payment hash h and action id a give 31 * (31 * (31 + 5) + h) + a = 34596 +
      // 31h + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPrescriptionFragmentToWebPayFragment(actionId=" + getActionId() + "){"
          + "appointmentId=" + getAppointmentId()
          + ", payment=" + getPayment()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id of this action in the navigation graph; the same constant feeds equals,
      // hashCode and toString.
      return R.id.action_prescriptionFragment_to_webPayFragment;
    }
  }
}
