/*
 * Exposes to the appointment complete screen the single global action of the video call graph,
 * forwarding to NavGraphVideoCallDirections.
 */
package com.mitavik.ad.s1.presentation.view.video.complete;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphVideoCallDirections;

public class AppointmentCompleteFragmentDirections {
  private AppointmentCompleteFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphVideoCallDirections.actionGlobalNoNetworkFragment();
  }
}
