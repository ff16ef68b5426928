/*
 * Builds the navigation actions available from the order-history screen. Two local actions are
 * constructed here as NavDirections objects, and each remaining global action is forwarded
 * unchanged to NavGraphOrderDirections. Each local action keeps its arguments in a private HashMap
 * keyed by argument name: the constructor fills it, setters overwrite it, and getArguments copies
 * it into a new Bundle under the same keys. equals and hashCode compare the stored argument and
 * the action id, so two actions with equal arguments are interchangeable as map keys or in
 * comparisons.
 */
package com.mitavik.ad.s1.presentation.view.order;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphOrderDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class OrderHistoryFragmentDirections {
  private OrderHistoryFragmentDirections() {
  }

  /**
   * Returns a new, mutable action on each call, and setOrderId can replace the id before the
   * action is used.
   */
  public static ActionOrderHistoryFragmentToOrderSummary actionOrderHistoryFragmentToOrderSummary(
      int orderId) {
    return new ActionOrderHistoryFragmentToOrderSummary(orderId);
  }

  /**
   * Throws IllegalArgumentException at once when checkoutModel is null, because the constructor
   * rejects it.
   */
  public static ActionOrderHistoryFragmentToOrderCheckout actionOrderHistoryFragmentToOrderCheckout(
      CheckoutOrderModel checkoutModel) {
    return new ActionOrderHistoryFragmentToOrderCheckout(checkoutModel);
  }

  /**
   * From here down, each method forwards to NavGraphOrderDirections with the same arguments and
   * returns its result unchanged.
   */
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, Doctor provider, String type, Symptom symptom,
      PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphOrderDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      String birthday, String gender, String firstName, String lastName, String civilId) {
    return NavGraphOrderDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphOrderDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphOrderDirections.actionGlobalChat();
  }

  public static NavGraphDirections.OpenWebView openWebView(String url) {
    return NavGraphOrderDirections.openWebView(url);
  }

  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphOrderDirections.openConsultations(personId);
  }

  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    return NavGraphOrderDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  public static NavDirections openHome() {
    return NavGraphOrderDirections.openHome();
  }

  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphOrderDirections.actionGlobalNoNetworkFragment();
  }

  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphOrderDirections.actionGlobalWaitingFragment();
  }

  /**
   * Carries one int argument under the key "orderId", the same key that
   * OrderSummaryFragmentArgs.fromBundle requires and throws without.
   */
  public static class ActionOrderHistoryFragmentToOrderSummary implements NavDirections {
    /**
     * The raw map stores boxed values, so the getters cast them back, and the key string is what
     * ties the setter, getArguments and equals together.
     */
    private final HashMap arguments = new HashMap();

    private ActionOrderHistoryFragmentToOrderSummary(int orderId) {
      this.arguments.put("orderId", orderId);
    }

    @NonNull
    public ActionOrderHistoryFragmentToOrderSummary setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Only the constructor and setter write this private map and nothing removes from it, so the
      // key is always present and the Bundle always carries orderId.
      if (arguments.containsKey("orderId")) {
        int orderId = (int) arguments.get("orderId");
        __result.putInt("orderId", orderId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_orderHistoryFragment_to_orderSummary;
    }

    @SuppressWarnings("unchecked")
    public int getOrderId() {
      // Unboxes the stored Integer; only int values are ever put under this key, so the cast
      // holds.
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
      ActionOrderHistoryFragmentToOrderSummary that = (ActionOrderHistoryFragmentToOrderSummary) object;
      // Presence is compared before values so that a key missing on one side is not compared as a
      // value; for this class both sides always hold it.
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
      // Combines with the usual 31 multiplier. For orderId 5 and action id A, the result is
      // 31*(31*1+5)+A = 1116+A.
      result = 31 * result + getOrderId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOrderHistoryFragmentToOrderSummary(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + "}";
    }
  }

  public static class ActionOrderHistoryFragmentToOrderCheckout implements NavDirections {
    /**
     * Same map-based storage as the summary action, here holding a CheckoutOrderModel under
     * "checkoutModel".
     */
    private final HashMap arguments = new HashMap();

    private ActionOrderHistoryFragmentToOrderCheckout(CheckoutOrderModel checkoutModel) {
      // Null is rejected here and in the setter, so an instance built through this class never
      // returns null from getCheckoutModel.
      if (checkoutModel == null) {
          throw new IllegalArgumentException("Argument \"checkoutModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("checkoutModel", checkoutModel);
    }

    @NonNull
    public ActionOrderHistoryFragmentToOrderCheckout setCheckoutModel(
        CheckoutOrderModel checkoutModel) {
      if (checkoutModel == null) {
          throw new IllegalArgumentException("Argument \"checkoutModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("checkoutModel", checkoutModel);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("checkoutModel")) {
        CheckoutOrderModel checkoutModel = (CheckoutOrderModel) arguments.get("checkoutModel");
        // Chooses the Bundle method by checking at runtime whether CheckoutOrderModel implements
        // Parcelable, and otherwise Serializable. A null value would also take the Parcelable
        // branch, but the null checks above keep one from being stored.
        if (Parcelable.class.isAssignableFrom(CheckoutOrderModel.class) || checkoutModel == null) {
          __result.putParcelable("checkoutModel", Parcelable.class.cast(checkoutModel));
        } else if (Serializable.class.isAssignableFrom(CheckoutOrderModel.class)) {
          __result.putSerializable("checkoutModel", Serializable.class.cast(checkoutModel));
        } else {
          // Reached only if the model class implements neither interface. The failure then appears
          // when navigation reads the arguments, not when the action is built.
          throw new UnsupportedOperationException(CheckoutOrderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_orderHistoryFragment_to_orderCheckout;
    }

    @SuppressWarnings("unchecked")
    public CheckoutOrderModel getCheckoutModel() {
      return (CheckoutOrderModel) arguments.get("checkoutModel");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOrderHistoryFragmentToOrderCheckout that = (ActionOrderHistoryFragmentToOrderCheckout) object;
      if (arguments.containsKey("checkoutModel") != that.arguments.containsKey("checkoutModel")) {
        return false;
      }
      // Compares the models with their own equals, treating two nulls as equal.
      if (getCheckoutModel() != null ? !getCheckoutModel().equals(that.getCheckoutModel()) : that.getCheckoutModel() != null) {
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
      // A null model contributes 0; otherwise its hashCode is used, which must agree with its
      // equals for the equals/hashCode contract here to hold.
      result = 31 * result + (getCheckoutModel() != null ? getCheckoutModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOrderHistoryFragmentToOrderCheckout(actionId=" + getActionId() + "){"
          + "checkoutModel=" + getCheckoutModel()
          + "}";
    }
  }
}
