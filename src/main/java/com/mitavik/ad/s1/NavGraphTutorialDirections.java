/*
 * Builds argument-free navigation directions for three actions by wrapping each fixed action id in
 * a new ActionOnlyNavDirections, so every call returns a fresh object carrying no arguments.
 */
package com.mitavik.ad.s1;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphTutorialDirections {
  private NavGraphTutorialDirections() {
  }

  public static NavDirections actionGlobalNoNetworkFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_noNetworkFragment);
  }

  public static NavDirections actionTutorialToPinCode() {
    return new ActionOnlyNavDirections(R.id.action_tutorial_to_pinCode);
  }

  public static NavDirections actionTutorialToMainActivity() {
    return new ActionOnlyNavDirections(R.id.action_tutorial_to_mainActivity);
  }
}
