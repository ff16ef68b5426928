/*
 * Builds the NavDirections that the PIN-entry screen uses to navigate. The forgot-PIN action is
 * built here from its action id and has no arguments. The other methods forward to
 * NavGraphTutorialDirections, so callers can reach those global actions through this class.
 */
package com.mitavik.ad.s1.presentation.view.pin.enter;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphTutorialDirections;
import com.mitavik.ad.s1.R;

public class PinCodeFragmentDirections {
  private PinCodeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPinCodeToForgotPinCode() {
    // ActionOnlyNavDirections carries only the action id, so the forgot-PIN destination gets an
    // empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_pinCode_to_forgotPinCode);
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
