/*
 * Provides one static factory that wraps the no-network action id in a fresh, argument-free
 * ActionOnlyNavDirections.
 */
package com.mitavik.ad.s1;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphVideoCallDirections {
  private NavGraphVideoCallDirections() {
  }

  public static NavDirections actionGlobalNoNetworkFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_noNetworkFragment);
  }
}
