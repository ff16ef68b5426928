/*
 * Exposes the two graph-wide actions the booking confirmation leaves by, delegating to
 * NavGraphDirections: opening the consultations list for a person, or returning home.
 */
package com.mitavik.ad.s1.presentation.view.confirmation;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;

/**
 * Global actions used by the booking confirmation.
 */
public class ConfirmationFragmentDirections {
  private ConfirmationFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphDirections.openConsultations(personId);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphDirections.openHome();
  }
}
