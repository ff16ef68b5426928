/*
 * Supplies the moves reachable from the scanning error screen as androidx Navigation NavDirections
 * objects: one local action that leads back to card scanning, and a set of global actions that
 * forward unchanged to NavGraphDirections so the screen can reach them through its own class.
 * Callers pass the returned object to a NavController; nothing here holds state.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.scanning;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class FragmentScanningErrorDirections {
  /**
   * Private so the class is used only through its static factories.
   */
  private FragmentScanningErrorDirections() {
  }

  @NonNull
  public static NavDirections actionScanningErrorFragmentToScanningCardFragment() {
    // ActionOnlyNavDirections carries just the action id and an empty argument bundle, so this
    // move takes no arguments.
    return new ActionOnlyNavDirections(R.id.action_scanningErrorFragment_to_scanningCardFragment);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @NonNull Doctor provider, @NonNull String type,
      @NonNull Symptom symptom, @NonNull PatientAnswers patientAnswers, int initialAppointmentId) {
    // Arguments go through in the same order; any checks on them happen in NavGraphDirections, not
    // here.
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String firstName,
      @NonNull String lastName, @NonNull String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphDirections.actionGlobalChat();
  }

  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    // The url is passed on as given; this class neither checks nor alters it.
    return NavGraphDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    return NavGraphDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphDirections.actionGlobalWaitingFragment();
  }
}
