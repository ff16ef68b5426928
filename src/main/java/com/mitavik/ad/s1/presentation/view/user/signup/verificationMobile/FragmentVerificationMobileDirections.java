/*
 * Lists the moves available from the mobile verification screen as NavDirections: two local,
 * argument-free actions built from action ids, and three global actions that forward to
 * NavGraphTutorialDirections.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphTutorialDirections;
import com.mitavik.ad.s1.R;

public class FragmentVerificationMobileDirections {
  private FragmentVerificationMobileDirections() {
  }

  @NonNull
  public static NavDirections actionVerificationMobileToSecureAccess() {
    // Argument-free: ActionOnlyNavDirections carries only the action id.
    return new ActionOnlyNavDirections(R.id.action_verificationMobile_to_secureAccess);
  }

  @NonNull
  public static NavDirections actionVerificationMobileFragmentToMainActivity() {
    return new ActionOnlyNavDirections(R.id.action_verificationMobileFragment_to_mainActivity);
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    // Delegates unchanged so callers can reach the tutorial graph's global actions through this
    // screen's class.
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
