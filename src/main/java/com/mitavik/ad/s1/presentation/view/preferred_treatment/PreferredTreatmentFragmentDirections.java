/*
 * Builds the two actions that leave the preferred-treatment screen. One goes to the treatment plan
 * and carries a TreatmentVariants. The other goes to checkout and carries a CheckoutOrderModel.
 * Each action keeps its single argument in a map. Its constructor and setter reject null, and
 * getArguments picks the Bundle call that matches the argument's type, putting it as a Parcelable,
 * else as a Serializable, else throwing. The same map backs the getter, equals, hashCode and
 * toString.
 */
package com.mitavik.ad.s1.presentation.view.preferred_treatment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel;
import com.mitavik.ad.s1.domain.models.treatment.TreatmentVariants;

import java.io.Serializable;
import java.util.HashMap;

public class PreferredTreatmentFragmentDirections {
  private PreferredTreatmentFragmentDirections() {
  }

  @NonNull
  public static ActionPreferredTreatmentFragmentToTreatmentPlan actionPreferredTreatmentFragmentToTreatmentPlan(
      @NonNull TreatmentVariants treatmentVariant) {
    return new ActionPreferredTreatmentFragmentToTreatmentPlan(treatmentVariant);
  }

  @NonNull
  public static ActionPreferredTreatmentPlanFragmentToCheckoutOrderFragment actionPreferredTreatmentPlanFragmentToCheckoutOrderFragment(
      @NonNull CheckoutOrderModel checkoutModel) {
    return new ActionPreferredTreatmentPlanFragmentToCheckoutOrderFragment(checkoutModel);
  }

  /**
   * Carries the order model to the checkout screen under the key "checkoutModel".
   */
  public static class ActionPreferredTreatmentPlanFragmentToCheckoutOrderFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPreferredTreatmentPlanFragmentToCheckoutOrderFragment(
        @NonNull CheckoutOrderModel checkoutModel) {
      // A null here throws IllegalArgumentException at once instead of reaching the destination as
      // a missing argument.
      if (checkoutModel == null) {
        throw new IllegalArgumentException("Argument \"checkoutModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("checkoutModel", checkoutModel);
    }

    @NonNull
    public ActionPreferredTreatmentPlanFragmentToCheckoutOrderFragment setCheckoutModel(
        @NonNull CheckoutOrderModel checkoutModel) {
      // The setter applies the same null rule as the constructor and returns this for chaining.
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
        // The type test runs on the declared class, not on the value. A Parcelable type is put
        // with putParcelable, and a null value also takes this branch. Otherwise a Serializable
        // type is put with putSerializable, and any other type throws at navigation time.
        if (Parcelable.class.isAssignableFrom(CheckoutOrderModel.class) || checkoutModel == null) {
          __result.putParcelable("checkoutModel", Parcelable.class.cast(checkoutModel));
        } else if (Serializable.class.isAssignableFrom(CheckoutOrderModel.class)) {
          __result.putSerializable("checkoutModel", Serializable.class.cast(checkoutModel));
        } else {
          throw new UnsupportedOperationException(CheckoutOrderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionPreferredTreatmentPlanFragmentToCheckoutOrderFragment that = (ActionPreferredTreatmentPlanFragmentToCheckoutOrderFragment) object;
      // Compares key presence, then the model's own equals (or null against null), then the
      // constant action id.
      if (arguments.containsKey("checkoutModel") != that.arguments.containsKey("checkoutModel")) {
        return false;
      }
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
      // Example: a model whose hashCode is 7 gives 31*1+7 = 38. The result is 31*38 = 1178 plus
      // the action id.
      result = 31 * result + (getCheckoutModel() != null ? getCheckoutModel().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPreferredTreatmentPlanFragmentToCheckoutOrderFragment(actionId=" + getActionId() + "){"
          + "checkoutModel=" + getCheckoutModel()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id under which NavController finds this action in the graph.
      return R.id.action_preferredTreatmentPlanFragment_to_checkoutOrderFragment;
    }
  }

  /**
   * Carries the chosen treatment variant to the treatment-plan screen under the key
   * "treatment_variant". The key is snake_case, while the getter and setter use camelCase.
   */
  public static class ActionPreferredTreatmentFragmentToTreatmentPlan implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPreferredTreatmentFragmentToTreatmentPlan(
        @NonNull TreatmentVariants treatmentVariant) {
      // Rejects null at construction, so the map always holds a non-null value unless the setter
      // is bypassed.
      if (treatmentVariant == null) {
        throw new IllegalArgumentException("Argument \"treatment_variant\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("treatment_variant", treatmentVariant);
    }

    @NonNull
    public ActionPreferredTreatmentFragmentToTreatmentPlan setTreatmentVariant(
        @NonNull TreatmentVariants treatmentVariant) {
      if (treatmentVariant == null) {
        throw new IllegalArgumentException("Argument \"treatment_variant\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("treatment_variant", treatmentVariant);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("treatment_variant")) {
        TreatmentVariants treatmentVariant = (TreatmentVariants) arguments.get("treatment_variant");
        // The same selection rule as for the checkout model: Parcelable first, Serializable
        // second, otherwise an UnsupportedOperationException when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(TreatmentVariants.class) || treatmentVariant == null) {
          __result.putParcelable("treatment_variant", Parcelable.class.cast(treatmentVariant));
        } else if (Serializable.class.isAssignableFrom(TreatmentVariants.class)) {
          __result.putSerializable("treatment_variant", Serializable.class.cast(treatmentVariant));
        } else {
          throw new UnsupportedOperationException(TreatmentVariants.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TreatmentVariants getTreatmentVariant() {
      return (TreatmentVariants) arguments.get("treatment_variant");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPreferredTreatmentFragmentToTreatmentPlan that = (ActionPreferredTreatmentFragmentToTreatmentPlan) object;
      // Equality depends on the variant's own equals, so two actions are equal exactly when their
      // variants are.
      if (arguments.containsKey("treatment_variant") != that.arguments.containsKey("treatment_variant")) {
        return false;
      }
      if (getTreatmentVariant() != null ? !getTreatmentVariant().equals(that.getTreatmentVariant()) : that.getTreatmentVariant() != null) {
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
      // A null variant would contribute 0. The action id is folded in after the variant, matching
      // the order used in equals.
      result = 31 * result + (getTreatmentVariant() != null ? getTreatmentVariant().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPreferredTreatmentFragmentToTreatmentPlan(actionId=" + getActionId() + "){"
          + "treatmentVariant=" + getTreatmentVariant()
          + "}";
    }

    @Override
    public int getActionId() {
      // A constant resource id, so every instance of this class returns the same action.
      return R.id.action_preferredTreatmentFragment_to_treatmentPlan;
    }
  }
}
