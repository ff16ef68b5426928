/*
 * Supplies the two actions that leave the phone entry screen, one to the main activity and one to
 * the secure access screen. Each is an ActionOnlyNavDirections holding only its action id, and two
 * such objects compare equal when their ids match.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.enteringMobile;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;

/**
 * Actions from the phone entry screen that its view model navigates with. Neither takes
 * arguments.
 */
public class FragmentEnteringPhoneDirections {
  private FragmentEnteringPhoneDirections() {
  }

  @NonNull
  public static NavDirections actionEnteringPhoneFragmentToMainActivity() {
    return new ActionOnlyNavDirections(R.id.action_enteringPhoneFragment_to_mainActivity);
  }

  @NonNull
  public static NavDirections actionEnteringPhoneFragmentToSecureAccessFragment() {
    return new ActionOnlyNavDirections(R.id.action_enteringPhoneFragment_to_secureAccessFragment);
  }
}
