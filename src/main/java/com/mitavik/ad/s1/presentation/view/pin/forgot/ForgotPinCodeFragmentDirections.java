/*
 * Gives the forgot-PIN screen access to the tutorial graph's global actions. Each static method
 * forwards to NavGraphTutorialDirections and returns its NavDirections unchanged. No action or
 * argument is added here.
 */
package com.mitavik.ad.s1.presentation.view.pin.forgot;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphTutorialDirections;

public class ForgotPinCodeFragmentDirections {
  /**
   * The private constructor blocks instances, so only the static factories are used.
   */
  private ForgotPinCodeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphTutorialDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionTutorialToPinCode() {
    return NavGraphTutorialDirections.actionTutorialToPinCode();
  }

  @NonNull
  public static NavDirections actionTutorialToMainActivity() {
    return NavGraphTutorialDirections.actionTutorialToMainActivity();
  }
}
