/*
 * Offers the single navigation from the order confirmation screen, to order history; it carries no
 * arguments, so wrapping the action id in ActionOnlyNavDirections is enough.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;

public class OrderConfirmationFragmentDirections {
  private OrderConfirmationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOrderConfirmationFragmentToOrderHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_orderConfirmationFragment_to_OrderHistoryFragment);
  }
}
