/*
 * Reads and writes the two required arguments of the payment methods destination: an int under
 * "orderId" and a non-null String under "paymentMethodId". fromBundle parses an incoming Bundle
 * and throws IllegalArgumentException if either key is absent or the string is null. toBundle
 * writes both back with putInt and putString. The Builder assembles or copies a set for the
 * sender. The same key strings are written by the checkout action to the payment method screen.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PaymentMethodsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map from the Bundle.
   */
  private PaymentMethodsFragmentArgs() {
  }

  private PaymentMethodsFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's entries, so this object keeps its values if the Builder is changed
    // later.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaymentMethodsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaymentMethodsFragmentArgs __result = new PaymentMethodsFragmentArgs();
    // Sets the app's class loader before any read from the Bundle.
    bundle.setClassLoader(PaymentMethodsFragmentArgs.class.getClassLoader());
    // The key is checked first because getInt returns 0 for a missing key, which would silently
    // become a real order id.
    if (bundle.containsKey("orderId")) {
      int orderId;
      orderId = bundle.getInt("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("paymentMethodId")) {
      String paymentMethodId;
      // getString returns null both for a key stored with a null value and for a non-String value,
      // so the null check covers both.
      paymentMethodId = bundle.getString("paymentMethodId");
      if (paymentMethodId == null) {
        throw new IllegalArgumentException("Argument \"paymentMethodId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("paymentMethodId", paymentMethodId);
    } else {
      // Both arguments are required and have no default, so either one missing stops parsing.
      throw new IllegalArgumentException("Required argument \"paymentMethodId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getOrderId() {
    // Unboxes the stored Integer.
    return (int) arguments.get("orderId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPaymentMethodId() {
    return (String) arguments.get("paymentMethodId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("orderId")) {
      int orderId = (int) arguments.get("orderId");
      // Primitives and Strings are written directly, with no Parcelable or Serializable choice.
      __result.putInt("orderId", orderId);
    }
    if (arguments.containsKey("paymentMethodId")) {
      String paymentMethodId = (String) arguments.get("paymentMethodId");
      __result.putString("paymentMethodId", paymentMethodId);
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
    PaymentMethodsFragmentArgs that = (PaymentMethodsFragmentArgs) object;
    // Key presence must match before the values are compared, first for orderId and then for
    // paymentMethodId.
    if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
      return false;
    }
    if (getOrderId() != that.getOrderId()) {
      return false;
    }
    if (arguments.containsKey("paymentMethodId") != that.arguments.containsKey("paymentMethodId")) {
      return false;
    }
    // Null-aware comparison: equal when both are null or when String.equals matches.
    if (getPaymentMethodId() != null ? !getPaymentMethodId().equals(that.getPaymentMethodId()) : that.getPaymentMethodId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // e.g. orderId 3 with a null id gives (31*1+3)*31+0 = 1054; a non-null id adds its String hash
    // instead of 0.
    result = 31 * result + getOrderId();
    result = 31 * result + (getPaymentMethodId() != null ? getPaymentMethodId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentMethodsFragmentArgs{"
        + "orderId=" + getOrderId()
        + ", paymentMethodId=" + getPaymentMethodId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PaymentMethodsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int orderId, @NonNull String paymentMethodId) {
      this.arguments.put("orderId", orderId);
      // Checked after orderId is stored, but the throw leaves the partly built Builder
      // unreachable.
      if (paymentMethodId == null) {
        throw new IllegalArgumentException("Argument \"paymentMethodId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentMethodId", paymentMethodId);
    }

    @NonNull
    public PaymentMethodsFragmentArgs build() {
      // Each call returns a new instance with a copy of the current entries.
      PaymentMethodsFragmentArgs result = new PaymentMethodsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @NonNull
    public Builder setPaymentMethodId(@NonNull String paymentMethodId) {
      // Throws before the put, so a rejected call keeps the earlier value.
      if (paymentMethodId == null) {
        throw new IllegalArgumentException("Argument \"paymentMethodId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("paymentMethodId", paymentMethodId);
      return this;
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
  }
}
