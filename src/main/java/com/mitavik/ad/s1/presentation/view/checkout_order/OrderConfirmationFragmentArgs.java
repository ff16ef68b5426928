/*
 * Holds and restores the one required argument of the order confirmation destination, a
 * CheckoutOrderModel under the key "orderConfirmation". fromBundle rebuilds the arguments from an
 * incoming Bundle and rejects a missing or null value. toBundle writes the value back out,
 * choosing Parcelable or Serializable by the declared type. The nested Builder creates a new set
 * or copies an existing one for the sending side. All paths share the same key string and HashMap
 * storage.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel;

import java.io.Serializable;
import java.util.HashMap;

public class OrderConfirmationFragmentArgs implements NavArgs {
  /**
   * Raw map of boxed values, read back with casts, hence the suppressed unchecked warnings.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the empty map itself.
   */
  private OrderConfirmationFragmentArgs() {
  }

  private OrderConfirmationFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's entries into this object's own map, so later Builder setter calls do
    // not change an object already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OrderConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OrderConfirmationFragmentArgs __result = new OrderConfirmationFragmentArgs();
    // Sets the app's class loader so the Bundle can resolve the model class when it unpacks a
    // parcelled or serialized value.
    bundle.setClassLoader(OrderConfirmationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("orderConfirmation")) {
      CheckoutOrderModel orderConfirmation;
      // Tests the declared class, then reads with the untyped get and a cast, which accepts either
      // encoding that toBundle may have used.
      if (Parcelable.class.isAssignableFrom(CheckoutOrderModel.class) || Serializable.class.isAssignableFrom(CheckoutOrderModel.class)) {
        orderConfirmation = (CheckoutOrderModel) bundle.get("orderConfirmation");
      } else {
        throw new UnsupportedOperationException(CheckoutOrderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key.
      if (orderConfirmation == null) {
        throw new IllegalArgumentException("Argument \"orderConfirmation\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("orderConfirmation", orderConfirmation);
    } else {
      // No default exists, so a Bundle without this key cannot produce arguments at all.
      throw new IllegalArgumentException("Required argument \"orderConfirmation\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public CheckoutOrderModel getOrderConfirmation() {
    return (CheckoutOrderModel) arguments.get("orderConfirmation");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("orderConfirmation")) {
      CheckoutOrderModel orderConfirmation = (CheckoutOrderModel) arguments.get("orderConfirmation");
      // Parcelable is preferred; a null value also takes this branch because the cast of null
      // succeeds.
      if (Parcelable.class.isAssignableFrom(CheckoutOrderModel.class) || orderConfirmation == null) {
        __result.putParcelable("orderConfirmation", Parcelable.class.cast(orderConfirmation));
      } else if (Serializable.class.isAssignableFrom(CheckoutOrderModel.class)) {
        __result.putSerializable("orderConfirmation", Serializable.class.cast(orderConfirmation));
      } else {
        // Reached only if the model implements neither interface; the failure happens when
        // writing, not when the value is set.
        throw new UnsupportedOperationException(CheckoutOrderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    OrderConfirmationFragmentArgs that = (OrderConfirmationFragmentArgs) object;
    // Presence of the key must match before the values are compared.
    if (arguments.containsKey("orderConfirmation") != that.arguments.containsKey("orderConfirmation")) {
      return false;
    }
    if (getOrderConfirmation() != null ? !getOrderConfirmation().equals(that.getOrderConfirmation()) : that.getOrderConfirmation() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null model contributes 0, giving 31*1+0 = 31.
    result = 31 * result + (getOrderConfirmation() != null ? getOrderConfirmation().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OrderConfirmationFragmentArgs{"
        + "orderConfirmation=" + getOrderConfirmation()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull OrderConfirmationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull CheckoutOrderModel orderConfirmation) {
      // Rejects null here so build never yields arguments that fromBundle would refuse.
      if (orderConfirmation == null) {
        throw new IllegalArgumentException("Argument \"orderConfirmation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("orderConfirmation", orderConfirmation);
    }

    @NonNull
    public OrderConfirmationFragmentArgs build() {
      // Each call gives a new object holding a copy of the entries at that moment.
      OrderConfirmationFragmentArgs result = new OrderConfirmationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOrderConfirmation(@NonNull CheckoutOrderModel orderConfirmation) {
      if (orderConfirmation == null) {
        throw new IllegalArgumentException("Argument \"orderConfirmation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("orderConfirmation", orderConfirmation);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CheckoutOrderModel getOrderConfirmation() {
      return (CheckoutOrderModel) arguments.get("orderConfirmation");
    }
  }
}
