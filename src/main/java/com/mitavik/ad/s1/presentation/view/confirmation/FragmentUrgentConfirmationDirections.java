/*
 * Gives the urgent-care confirmation its single way out, the graph-wide openHome action, by
 * delegating to NavGraphDirections.
 */
package com.mitavik.ad.s1.presentation.view.confirmation;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;

/**
 * Global actions used by the urgent-care confirmation.
 */
public class FragmentUrgentConfirmationDirections {
  private FragmentUrgentConfirmationDirections() {
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphDirections.openHome();
  }
}
