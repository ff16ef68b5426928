/*
 * Builds the navigation actions that leave the emergency screen. Each factory wraps its argument
 * in a NavDirections object. That object's getActionId names the nav graph action, and its
 * getArguments writes a new Bundle on every call. The urgent summary action rejects null when it
 * is built, so the failure shows at the caller rather than at the destination, while the error
 * action accepts null.
 */
package com.mitavik.ad.s1.presentation.view.emergency;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.appointment.UrgentSummaryData;

/**
 * Factories for the actions that start at the emergency screen.
 */
public class FragmentEmergencyDirections {
  private FragmentEmergencyDirections() {
  }

  @NonNull
  public static ActionEmergencyToUrgentAppointmentSummary actionEmergencyToUrgentAppointmentSummary(
      @NonNull UrgentSummaryData summaryData) {
    return new ActionEmergencyToUrgentAppointmentSummary(summaryData);
  }

  @NonNull
  public static ActionEmergencyToEmergencyErrorFragment actionEmergencyToEmergencyErrorFragment(
      String message) {
    return new ActionEmergencyToEmergencyErrorFragment(message);
  }

  /**
   * Carries the required summary_data, a Serializable, to the urgent summary screen.
   */
  public static class ActionEmergencyToUrgentAppointmentSummary implements NavDirections {
    private final UrgentSummaryData summaryData;

    private ActionEmergencyToUrgentAppointmentSummary(UrgentSummaryData summaryData) {
      // The @NonNull on the factory does not stop a Java caller from passing null; this check
      // does.
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.summaryData = summaryData;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // UrgentSummaryData goes in as a Serializable, so it must implement Serializable and is
      // written out whole when the Bundle is parcelled.
      __outBundle.putSerializable("summary_data", summaryData);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_emergency_to_urgentAppointmentSummary;
    }
  }

  /**
   * Carries the error message, which may be null, to the emergency error screen.
   */
  public static class ActionEmergencyToEmergencyErrorFragment implements NavDirections {
    private final String message;

    private ActionEmergencyToEmergencyErrorFragment(String message) {
      this.message = message;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // A null message is still stored under the key, which EmergencyErrorFragmentArgs.fromBundle
      // needs because it checks containsKey.
      __outBundle.putString("message", message);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_emergency_to_emergencyErrorFragment;
    }
  }
}
