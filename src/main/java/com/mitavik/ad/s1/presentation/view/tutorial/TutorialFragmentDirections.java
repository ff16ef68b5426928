/*
 * Supplies navigation directions for leaving the tutorial screen. The first two methods wrap a
 * resource action id directly in an ActionOnlyNavDirections that carries no arguments. The other
 * three return whatever NavGraphTutorialDirections gives for the same action, so callers can use
 * this one class for both local and graph-wide moves.
 */
package com.mitavik.ad.s1.presentation.view.tutorial;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphTutorialDirections;
import com.mitavik.ad.s1.R;

public class TutorialFragmentDirections {
  /**
   * The constructor is private because every member is static and the class is only used through
   * its factory methods.
   */
  private TutorialFragmentDirections() {
  }

  public static NavDirections actionTutorialToEnteringPhone() {
    return new ActionOnlyNavDirections(R.id.action_tutorial_to_enteringPhone);
  }

  public static NavDirections actionTutorialFragmentToMainActivity() {
    return new ActionOnlyNavDirections(R.id.action_tutorialFragment_to_mainActivity);
  }

  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphTutorialDirections.actionGlobalNoNetworkFragment();
  }

  public static NavDirections actionTutorialToPinCode() {
    return NavGraphTutorialDirections.actionTutorialToPinCode();
  }

  public static NavDirections actionTutorialToMainActivity() {
    return NavGraphTutorialDirections.actionTutorialToMainActivity();
  }
}
