/*
 * Gives the main activity three static navigation factories, each forwarding directly to
 * NavGraphTutorialDirections, so callers reach these tutorial-graph actions without holding any
 * state.
 */
package com.mitavik.ad.s1.presentation.view.main;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphTutorialDirections;

public class MainActivityDirections {
  /**
   * The private constructor blocks instantiation; the class only groups static methods.
   */
  private MainActivityDirections() {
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
