/*
 * Carries one required CheckoutOrderModel, stored under the key checkoutModel, into the checkout
 * screen. fromBundle pulls the model out of a navigation Bundle and rejects a missing or null
 * entry. toBundle writes it back as a Parcelable when the model class implements Parcelable, and
 * otherwise as a Serializable. Both directions throw UnsupportedOperationException when the class
 * implements neither. The Builder needs the model up front or copies an existing instance.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel;

import java.io.Serializable;
import java.util.HashMap;

public class CheckoutOrderFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CheckoutOrderFragmentArgs() {
  }

  private CheckoutOrderFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static CheckoutOrderFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CheckoutOrderFragmentArgs __result = new CheckoutOrderFragmentArgs();
    // Needed before reading so a Parcelable or Serializable model is rebuilt with the app's class
    // loader.
    bundle.setClassLoader(CheckoutOrderFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("checkoutModel")) {
      CheckoutOrderModel checkoutModel;
      // The test is on the declared class, not on the stored object, so it has the same outcome on
      // every call; bundle.get returns whichever form was stored, and the cast restores the type.
      if (Parcelable.class.isAssignableFrom(CheckoutOrderModel.class) || Serializable.class.isAssignableFrom(CheckoutOrderModel.class)) {
        checkoutModel = (CheckoutOrderModel) bundle.get("checkoutModel");
      } else {
        throw new UnsupportedOperationException(CheckoutOrderModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but maps to null is rejected like an absent key, so getCheckoutModel
      // never returns null for instances built here.
      if (checkoutModel == null) {
        throw new IllegalArgumentException("Argument \"checkoutModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("checkoutModel", checkoutModel);
    } else {
      throw new IllegalArgumentException("Required argument \"checkoutModel\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public CheckoutOrderModel getCheckoutModel() {
    return (CheckoutOrderModel) arguments.get("checkoutModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("checkoutModel")) {
      CheckoutOrderModel checkoutModel = (CheckoutOrderModel) arguments.get("checkoutModel");
      // Parcelable wins when the class implements both interfaces; the null test routes a null
      // value to putParcelable, where casting null succeeds.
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CheckoutOrderFragmentArgs that = (CheckoutOrderFragmentArgs) object;
    if (arguments.containsKey("checkoutModel") != that.arguments.containsKey("checkoutModel")) {
      return false;
    }
    // Compared with the model's own equals, so two args match only as far as CheckoutOrderModel
    // defines equality.
    if (getCheckoutModel() != null ? !getCheckoutModel().equals(that.getCheckoutModel()) : that.getCheckoutModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getCheckoutModel() != null ? getCheckoutModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CheckoutOrderFragmentArgs{"
        + "checkoutModel=" + getCheckoutModel()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull CheckoutOrderModel checkoutModel) {
      if (checkoutModel == null) {
        throw new IllegalArgumentException("Argument \"checkoutModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("checkoutModel", checkoutModel);
    }

    public Builder(@NonNull CheckoutOrderFragmentArgs original) {
      // putAll copies the map entries but not the model, so the builder and the original share the
      // same CheckoutOrderModel object.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public CheckoutOrderFragmentArgs build() {
      // The constructor copies the map, so setCheckoutModel calls made after build leave the built
      // args unchanged.
      CheckoutOrderFragmentArgs result = new CheckoutOrderFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCheckoutModel(@NonNull CheckoutOrderModel checkoutModel) {
      if (checkoutModel == null) {
        throw new IllegalArgumentException("Argument \"checkoutModel\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("checkoutModel", checkoutModel);
      return this;
    }

    @NonNull
    public CheckoutOrderModel getCheckoutModel() {
      return (CheckoutOrderModel) arguments.get("checkoutModel");
    }
  }
}
