/*
 * Holds the orderId argument received by the order-summary screen and converts it between a Bundle
 * and a typed object. fromBundle reads the Bundle into a private map and rejects a Bundle without
 * orderId, and toBundle writes the value back under the same key. The nested Builder either copies
 * an existing instance's map or starts from a given id, and build hands that map to a new
 * instance. equals, hashCode and toString all read the value through getOrderId.
 */
package com.mitavik.ad.s1.presentation.view.order;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OrderSummaryFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private OrderSummaryFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so later builder changes do not reach the built instance.
   */
  private OrderSummaryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OrderSummaryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OrderSummaryFragmentArgs __result = new OrderSummaryFragmentArgs();
    // Sets the class loader before reading so that any custom value types stored in the Bundle can
    // be unmarshalled.
    bundle.setClassLoader(OrderSummaryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("orderId")) {
      int orderId;
      orderId = bundle.getInt("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      // orderId has no default, so a Bundle without it fails with IllegalArgumentException instead
      // of silently yielding 0.
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getOrderId() {
    // Unboxes the stored value. fromBundle and both Builder constructors all put orderId, so the
    // map always holds it.
    return (int) arguments.get("orderId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("orderId")) {
      int orderId = (int) arguments.get("orderId");
      __result.putInt("orderId", orderId);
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
    OrderSummaryFragmentArgs that = (OrderSummaryFragmentArgs) object;
    if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
      return false;
    }
    if (getOrderId() != that.getOrderId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getOrderId();
    return result;
  }

  @Override
  public String toString() {
    return "OrderSummaryFragmentArgs{"
        + "orderId=" + getOrderId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's arguments, so one value can be changed and a
     * new instance built.
     */
    public Builder(OrderSummaryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(int orderId) {
      this.arguments.put("orderId", orderId);
    }

    @NonNull
    public OrderSummaryFragmentArgs build() {
      // Each build call creates a separate instance from the map's contents at that moment.
      OrderSummaryFragmentArgs result = new OrderSummaryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getOrderId() {
      return (int) arguments.get("orderId");
    }
  }
}
