/*
 * Holds the single action out of the doctors tab's specialty picker; ActionOnlyNavDirections
 * carries just its action id and an empty arguments Bundle.
 */
package com.mitavik.ad.s1.presentation.view.specialty;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;

/**
 * Factories for the actions that start at the doctors tab's specialty picker.
 */
public class DTSpecialtyPickerFragmentDirections {
  private DTSpecialtyPickerFragmentDirections() {
  }

  /**
   * Carries no arguments; the destination's own arguments must come from their defaults.
   */
  @NonNull
  public static NavDirections actionDoctorsFragmentToDTprovidersFragment() {
    return new ActionOnlyNavDirections(R.id.action_doctorsFragment_to_DTprovidersFragment);
  }
}
