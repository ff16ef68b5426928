/*
 * Builds the navigation actions available from the checkout-order screen. Each static factory
 * either constructs one of the nested NavDirections classes, or forwards unchanged to
 * NavGraphOrderDirections for graph-wide actions. Each nested class keeps its arguments in a
 * private HashMap, keyed by the same strings the destination reads back. A caller gets an
 * instance, may change arguments through the chained setters, and passes it to navigation, which
 * reads getActionId for the route and getArguments for the Bundle. Non-null object arguments are
 * checked when stored, so a null fails when the action is built rather than when navigation runs.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphOrderDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.appointment.PayUrls;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class CheckoutOrderFragmentDirections {
  /**
   * Private so the class is used only through its static factories.
   */
  private CheckoutOrderFragmentDirections() {
  }

  /**
   * Returns a new object on every call, so setters used on one result never affect another; a null
   * payment throws IllegalArgumentException from the constructor.
   */
  @NonNull
  public static ActionCheckoutOrderFragmentToWebPayFragment actionCheckoutOrderFragmentToWebPayFragment(
      int appointmentId, @NonNull PayUrls payment) {
    return new ActionCheckoutOrderFragmentToWebPayFragment(appointmentId, payment);
  }

  @NonNull
  public static ActionCheckoutFragmentToDeliveryDetailsFragment actionCheckoutFragmentToDeliveryDetailsFragment(
      int orderId) {
    return new ActionCheckoutFragmentToDeliveryDetailsFragment(orderId);
  }

  @NonNull
  public static ActionCheckoutOrderFragmentToPaymentMethodFragment actionCheckoutOrderFragmentToPaymentMethodFragment(
      int orderId, @NonNull String paymentMethodId) {
    return new ActionCheckoutOrderFragmentToPaymentMethodFragment(orderId, paymentMethodId);
  }

  @NonNull
  public static ActionCheckoutOrderFragmentToOrderSummary actionCheckoutOrderFragmentToOrderSummary(
      int orderId) {
    return new ActionCheckoutOrderFragmentToOrderSummary(orderId);
  }

  /**
   * The graph-wide actions from here on are delegated unchanged, so their action ids and argument
   * keys are defined by NavGraphOrderDirections, not in this class.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId,
      @Nullable Doctor provider, @Nullable String type, @NonNull Symptom symptom,
      @NonNull PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphOrderDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String firstName,
      @NonNull String lastName, @NonNull String civilId) {
    return NavGraphOrderDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * Actions without arguments return plain NavDirections, since there is nothing to set on them.
   */
  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphOrderDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphOrderDirections.actionGlobalChat();
  }

  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    return NavGraphOrderDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphOrderDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    return NavGraphOrderDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphOrderDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphOrderDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphOrderDirections.actionGlobalWaitingFragment();
  }

  /**
   * Carries an appointment id and a PayUrls payment under the keys "appointment_id" and "payment";
   * the constructor puts both, and nothing removes them, so the getters find both keys.
   */
  public static class ActionCheckoutOrderFragmentToWebPayFragment implements NavDirections {
    /**
     * Raw map of boxed values; the getters cast them back, which is why unchecked warnings are
     * suppressed around them.
     */
    private final HashMap arguments = new HashMap();

    private ActionCheckoutOrderFragmentToWebPayFragment(int appointmentId, @NonNull PayUrls payment) {
      this.arguments.put("appointment_id", appointmentId);
      // The check runs after appointment_id is stored, but the throw leaves the half-filled object
      // unreachable.
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment", payment);
    }

    @NonNull
    public ActionCheckoutOrderFragmentToWebPayFragment setAppointmentId(int appointmentId) {
      this.arguments.put("appointment_id", appointmentId);
      return this;
    }

    @NonNull
    public ActionCheckoutOrderFragmentToWebPayFragment setPayment(@NonNull PayUrls payment) {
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
      Bundle __result = new Bundle();
      // Each containsKey guard copies an entry only if it was set; here both keys are always set,
      // so the Bundle always gets both.
      if (arguments.containsKey("appointment_id")) {
        int appointmentId = (int) arguments.get("appointment_id");
        __result.putInt("appointment_id", appointmentId);
      }
      if (arguments.containsKey("payment")) {
        PayUrls payment = (PayUrls) arguments.get("payment");
        // Picks the Bundle encoding from the declared class PayUrls, not the runtime object. If
        // PayUrls is Parcelable, putParcelable is used, and a null also goes this way because
        // casting null to Parcelable succeeds. Otherwise Serializable is tried, and a type with
        // neither fails here, when arguments are read, not when the action is built.
        if (Parcelable.class.isAssignableFrom(PayUrls.class) || payment == null) {
          __result.putParcelable("payment", Parcelable.class.cast(payment));
        } else if (Serializable.class.isAssignableFrom(PayUrls.class)) {
          __result.putSerializable("payment", Serializable.class.cast(payment));
        } else {
          throw new UnsupportedOperationException(PayUrls.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of this route in the navigation graph; equals and hashCode include it.
      return R.id.action_checkoutOrderFragment_to_webPayFragment;
    }

    @SuppressWarnings("unchecked")
    public int getAppointmentId() {
      // Unboxes the stored Integer.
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
      // getClass rather than instanceof, so an instance never equals a subclass instance.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCheckoutOrderFragmentToWebPayFragment that = (ActionCheckoutOrderFragmentToWebPayFragment) object;
      // Keys must be present in both objects or in neither before the values are compared.
      if (arguments.containsKey("appointment_id") != that.arguments.containsKey("appointment_id")) {
        return false;
      }
      if (getAppointmentId() != that.getAppointmentId()) {
        return false;
      }
      if (arguments.containsKey("payment") != that.arguments.containsKey("payment")) {
        return false;
      }
      // Null-aware check: equal when both payments are null, or when equals on the first returns
      // true.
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
      // Folds fields with multiplier 31 in the same order that equals compares them, so equal
      // objects hash alike; e.g. appointmentId 5 with a null payment gives (31*1+5)*31+0 = 1116,
      // which is then multiplied by 31 and the action id added.
      int result = 1;
      result = 31 * result + getAppointmentId();
      result = 31 * result + (getPayment() != null ? getPayment().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes the action id so that log output tells apart routes that carry the same values.
      return "ActionCheckoutOrderFragmentToWebPayFragment(actionId=" + getActionId() + "){"
          + "appointmentId=" + getAppointmentId()
          + ", payment=" + getPayment()
          + "}";
    }
  }

  /**
   * Sends an int order id under "orderId"; a primitive cannot be null, so no null check is needed.
   */
  public static class ActionCheckoutFragmentToDeliveryDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionCheckoutFragmentToDeliveryDetailsFragment(int orderId) {
      this.arguments.put("orderId", orderId);
    }

    @NonNull
    public ActionCheckoutFragmentToDeliveryDetailsFragment setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderId")) {
        // Written with putInt under the same key the destination reads.
        int orderId = (int) arguments.get("orderId");
        __result.putInt("orderId", orderId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_checkoutFragment_to_deliveryDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getOrderId() {
      return (int) arguments.get("orderId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCheckoutFragmentToDeliveryDetailsFragment that = (ActionCheckoutFragmentToDeliveryDetailsFragment) object;
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      if (getOrderId() != that.getOrderId()) {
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
      // e.g. orderId 7 gives 31*1+7 = 38, then 38*31 plus the action id.
      result = 31 * result + getOrderId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCheckoutFragmentToDeliveryDetailsFragment(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + "}";
    }
  }

  /**
   * Carries orderId and a non-null paymentMethodId; the String is null-checked in both the
   * constructor and the setter, so the getter never returns null.
   */
  public static class ActionCheckoutOrderFragmentToPaymentMethodFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionCheckoutOrderFragmentToPaymentMethodFragment(int orderId,
        @NonNull String paymentMethodId) {
      this.arguments.put("orderId", orderId);
      if (paymentMethodId == null) {
        throw new IllegalArgumentException("Argument \"paymentMethodId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentMethodId", paymentMethodId);
    }

    @NonNull
    public ActionCheckoutOrderFragmentToPaymentMethodFragment setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public ActionCheckoutOrderFragmentToPaymentMethodFragment setPaymentMethodId(
        @NonNull String paymentMethodId) {
      // Throws before the put, so a failed call leaves the previous value in place.
      if (paymentMethodId == null) {
        throw new IllegalArgumentException("Argument \"paymentMethodId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentMethodId", paymentMethodId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderId")) {
        int orderId = (int) arguments.get("orderId");
        __result.putInt("orderId", orderId);
      }
      if (arguments.containsKey("paymentMethodId")) {
        String paymentMethodId = (String) arguments.get("paymentMethodId");
        // A String goes in with putString, so no Parcelable or Serializable choice is needed.
        __result.putString("paymentMethodId", paymentMethodId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_checkoutOrderFragment_to_PaymentMethodFragment;
    }

    @SuppressWarnings("unchecked")
    public int getOrderId() {
      return (int) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPaymentMethodId() {
      return (String) arguments.get("paymentMethodId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCheckoutOrderFragmentToPaymentMethodFragment that = (ActionCheckoutOrderFragmentToPaymentMethodFragment) object;
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      if (getOrderId() != that.getOrderId()) {
        return false;
      }
      if (arguments.containsKey("paymentMethodId") != that.arguments.containsKey("paymentMethodId")) {
        return false;
      }
      // Null-aware String comparison, matching the payment comparison in the web pay action.
      if (getPaymentMethodId() != null ? !getPaymentMethodId().equals(that.getPaymentMethodId()) : that.getPaymentMethodId() != null) {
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
      result = 31 * result + getOrderId();
      // A null id would add 0, the same as an empty mix, though the setters keep it non-null.
      result = 31 * result + (getPaymentMethodId() != null ? getPaymentMethodId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCheckoutOrderFragmentToPaymentMethodFragment(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + ", paymentMethodId=" + getPaymentMethodId()
          + "}";
    }
  }

  /**
   * Sends only the order id, under "orderId", to the order summary route; it has the same shape as
   * the delivery details action but a different action id.
   */
  public static class ActionCheckoutOrderFragmentToOrderSummary implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionCheckoutOrderFragmentToOrderSummary(int orderId) {
      this.arguments.put("orderId", orderId);
    }

    @NonNull
    public ActionCheckoutOrderFragmentToOrderSummary setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderId")) {
        int orderId = (int) arguments.get("orderId");
        __result.putInt("orderId", orderId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This differing id is the only field that keeps it unequal to a delivery details action
      // with the same orderId, apart from the class check in equals.
      return R.id.action_checkoutOrderFragment_to_orderSummary;
    }

    @SuppressWarnings("unchecked")
    public int getOrderId() {
      return (int) arguments.get("orderId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCheckoutOrderFragmentToOrderSummary that = (ActionCheckoutOrderFragmentToOrderSummary) object;
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      // Compared as primitives after unboxing both stored values.
      if (getOrderId() != that.getOrderId()) {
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
      result = 31 * result + getOrderId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCheckoutOrderFragmentToOrderSummary(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + "}";
    }
  }
}
