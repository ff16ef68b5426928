/*
 * Gives one static factory per navigation action leaving the symptom questionnaire screen, each
 * returning a NavDirections object that pairs an action id from R with that action's arguments: an
 * order id, a symptom id plus an order id, or a CheckoutOrderModel. Each action keeps its
 * arguments in its own HashMap. Its setters replace entries and return the same object for
 * chaining. getArguments turns the map into a Bundle under the same keys, and equals and hashCode
 * cover both the arguments and the action id, so actions with equal arguments but different
 * destinations are never equal.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The private constructor leaves the static factories below as the only entry points.
 */
public class SymptomQuestionnaireFragmentDirections {
  private SymptomQuestionnaireFragmentDirections() {
  }

  @NonNull
  public static ActionSymptomsQuestionnaireFragmentToDeliveryDetailsFragment actionSymptomsQuestionnaireFragmentToDeliveryDetailsFragment(
      int orderId) {
    return new ActionSymptomsQuestionnaireFragmentToDeliveryDetailsFragment(orderId);
  }

  @NonNull
  public static ActionSymptomsQuestionnaireFragmentToPreferredTreatmentFragment actionSymptomsQuestionnaireFragmentToPreferredTreatmentFragment(
      int symptomId, int orderId) {
    return new ActionSymptomsQuestionnaireFragmentToPreferredTreatmentFragment(symptomId, orderId);
  }

  @NonNull
  public static ActionSymptomsQuestionairyFragmentToCheckoutOrderFragment actionSymptomsQuestionairyFragmentToCheckoutOrderFragment(
      @NonNull CheckoutOrderModel checkoutModel) {
    return new ActionSymptomsQuestionairyFragmentToCheckoutOrderFragment(checkoutModel);
  }

  /**
   * Action toward delivery details, carrying only the order id.
   */
  public static class ActionSymptomsQuestionnaireFragmentToDeliveryDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSymptomsQuestionnaireFragmentToDeliveryDetailsFragment(int orderId) {
      // The constructor always stores the key, so getOrderId and getArguments find it on every
      // instance.
      this.arguments.put("orderId", orderId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionnaireFragmentToDeliveryDetailsFragment setOrderId(int orderId) {
      // Replaces the stored id and returns this, so calls can be chained before the action is
      // handed to navigation.
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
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
      // Names the navigation action in the resource ids; the id picks the destination, and the
      // Bundle only carries data.
      return R.id.action_symptomsQuestionnaireFragment_to_deliveryDetailsFragment;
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
      com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentDirections.ActionSymptomsQuestionnaireFragmentToDeliveryDetailsFragment that = (com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentDirections.ActionSymptomsQuestionnaireFragmentToDeliveryDetailsFragment) object;
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      // Both sides are unboxed and compared as ints.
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
      // For orderId 7 this step gives 31 * 1 + 7 = 38, and the next step gives 38 * 31 + the
      // action id.
      result = 31 * result + getOrderId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSymptomsQuestionnaireFragmentToDeliveryDetailsFragment(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + "}";
    }
  }

  /**
   * Action toward preferred treatment, carrying both the symptom id and the order id.
   */
  public static class ActionSymptomsQuestionnaireFragmentToPreferredTreatmentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSymptomsQuestionnaireFragmentToPreferredTreatmentFragment(int symptomId,
        int orderId) {
      // Both keys are always stored, so the two getters can unbox without a null check.
      this.arguments.put("symptomId", symptomId);
      this.arguments.put("orderId", orderId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionnaireFragmentToPreferredTreatmentFragment setSymptomId(
        int symptomId) {
      this.arguments.put("symptomId", symptomId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionnaireFragmentToPreferredTreatmentFragment setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each key is written separately under its own name; the receiving side reads them by key,
      // so the order does not matter.
      if (arguments.containsKey("symptomId")) {
        int symptomId = (int) arguments.get("symptomId");
        __result.putInt("symptomId", symptomId);
      }
      if (arguments.containsKey("orderId")) {
        int orderId = (int) arguments.get("orderId");
        __result.putInt("orderId", orderId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_symptomsQuestionnaireFragment_to_preferredTreatmentFragment;
    }

    @SuppressWarnings("unchecked")
    public int getSymptomId() {
      return (int) arguments.get("symptomId");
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
      com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentDirections.ActionSymptomsQuestionnaireFragmentToPreferredTreatmentFragment that = (com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentDirections.ActionSymptomsQuestionnaireFragmentToPreferredTreatmentFragment) object;
      // Checks presence and then value for each key in turn, so the first difference decides the
      // result.
      if (arguments.containsKey("symptomId") != that.arguments.containsKey("symptomId")) {
        return false;
      }
      if (getSymptomId() != that.getSymptomId()) {
        return false;
      }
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
      // For symptomId 2 and orderId 3 this gives 31 + 2 = 33, then 33 * 31 + 3 = 1026, then 1026 *
      // 31 + the action id.
      result = 31 * result + getSymptomId();
      result = 31 * result + getOrderId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSymptomsQuestionnaireFragmentToPreferredTreatmentFragment(actionId=" + getActionId() + "){"
          + "symptomId=" + getSymptomId()
          + ", orderId=" + getOrderId()
          + "}";
    }
  }

  /**
   * Action toward checkout, carrying a whole CheckoutOrderModel object instead of ids.
   */
  public static class ActionSymptomsQuestionairyFragmentToCheckoutOrderFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSymptomsQuestionairyFragmentToCheckoutOrderFragment(
        @NonNull CheckoutOrderModel checkoutModel) {
      // The @NonNull annotation is not enforced at runtime, so this explicit check keeps null out
      // of the map when the constructor is called.
      if (checkoutModel == null) {
        throw new IllegalArgumentException("Argument \"checkoutModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("checkoutModel", checkoutModel);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionairyFragmentToCheckoutOrderFragment setCheckoutModel(
        @NonNull CheckoutOrderModel checkoutModel) {
      // The same guard as the constructor, so a null cannot be stored through the setter either.
      if (checkoutModel == null) {
        throw new IllegalArgumentException("Argument \"checkoutModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("checkoutModel", checkoutModel);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("checkoutModel")) {
        CheckoutOrderModel checkoutModel = (CheckoutOrderModel) arguments.get("checkoutModel");
        // Prefers Parcelable when CheckoutOrderModel implements it, falls back to Serializable,
        // and otherwise throws. The type is checked only here, so an unsuitable model class fails
        // when the Bundle is built, not when the action is created.
        if (Parcelable.class.isAssignableFrom(CheckoutOrderModel.class) || checkoutModel == null) {
          __result.putParcelable("checkoutModel", (Parcelable) Parcelable.class.cast(checkoutModel));
        } else if (Serializable.class.isAssignableFrom(CheckoutOrderModel.class)) {
          __result.putSerializable("checkoutModel", (Serializable) Serializable.class.cast(checkoutModel));
        } else {
          throw new UnsupportedOperationException(CheckoutOrderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_symptomsQuestionairyFragment_to_checkoutOrderFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CheckoutOrderModel getCheckoutModel() {
      // Returns the stored object itself, so changes made to it by the caller show up in later
      // getArguments calls.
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
      com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentDirections.ActionSymptomsQuestionairyFragmentToCheckoutOrderFragment that = (com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentDirections.ActionSymptomsQuestionairyFragmentToCheckoutOrderFragment) object;
      if (arguments.containsKey("checkoutModel") != that.arguments.containsKey("checkoutModel")) {
        return false;
      }
      // Equality depends on CheckoutOrderModel.equals; without it, only the same instance matches.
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
      // Uses the model's hashCode so that equal actions hash alike, keeping hashCode consistent
      // with equals.
      result = 31 * result + (getCheckoutModel() != null ? getCheckoutModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Embeds the model's own toString output.
      return "ActionSymptomsQuestionairyFragmentToCheckoutOrderFragment(actionId=" + getActionId() + "){"
          + "checkoutModel=" + getCheckoutModel()
          + "}";
    }
  }
}
