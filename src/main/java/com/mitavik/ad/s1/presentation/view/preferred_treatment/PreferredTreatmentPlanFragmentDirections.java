/*
 * Builds the navigation action that goes from the preferred treatment screen to the delivery
 * details screen, carrying one int orderId. Because the constructor is private, the static factory
 * is the only way to create the action. setOrderId can change the id afterwards. getArguments
 * converts the map into the Bundle the destination receives, and getActionId names the action in
 * the navigation graph.
 */
package com.mitavik.ad.s1.presentation.view.preferred_treatment;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;

import java.util.HashMap;

public class PreferredTreatmentPlanFragmentDirections {
  private PreferredTreatmentPlanFragmentDirections() {
  }

  @NonNull
  public static ActionPreferredTreatmentFragmentToDeliveryDetailsFragment actionPreferredTreatmentFragmentToDeliveryDetailsFragment(int orderId) {
    return new ActionPreferredTreatmentFragmentToDeliveryDetailsFragment(orderId);
  }

  public static class ActionPreferredTreatmentFragmentToDeliveryDetailsFragment implements NavDirections {
    /**
     * The constructor always puts "orderId", so the key is present for every instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionPreferredTreatmentFragmentToDeliveryDetailsFragment(int orderId) {
      this.arguments.put("orderId", orderId);
    }

    @NonNull
    public PreferredTreatmentPlanFragmentDirections.ActionPreferredTreatmentFragmentToDeliveryDetailsFragment setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderId")) {
        // Unboxes the stored Integer and writes it with putInt under the same "orderId" key that
        // the destination reads.
        int orderId = (int) arguments.get("orderId");
        __result.putInt("orderId", orderId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The resource id that ties this object to an action defined in the navigation graph; equals
      // and hashCode include it as well.
      return R.id.action_preferredTreatmentFragment_to_deliveryDetailsFragment;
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
      ActionPreferredTreatmentFragmentToDeliveryDetailsFragment that = (ActionPreferredTreatmentFragmentToDeliveryDetailsFragment) object;
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      // Both sides always hold the key, so this int comparison decides equality together with the
      // action id.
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
      // Example: orderId 5 gives 31 * 1 + 5 = 36, and the next step adds the action id to 36 * 31
      // = 1116. Overflow wraps silently, as Java int arithmetic does.
      result = 31 * result + (getOrderId());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPreferredTreatmentFragmentToDeliveryDetailsFragment(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + "}";
    }
  }
}
