/*
 * Offers a single static factory that forwards to NavGraphVideoCallDirections, returning a new
 * argument-free ActionOnlyNavDirections for the no-network action.
 */
package com.mitavik.ad.s1.presentation.base;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphVideoCallDirections;

public class FragmentNoNetworkDirections {
  private FragmentNoNetworkDirections() {
  }

  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphVideoCallDirections.actionGlobalNoNetworkFragment();
  }
}
