/*
 * Provides the navigation shortcuts available from the blood picker. Each static method forwards
 * its arguments unchanged to NavGraphHealthDirections and returns the NavDirections built there,
 * so this picker has only the shared global routes and no picker-specific ones. Nothing is cached,
 * and methods can be called in any order.
 */
package com.mitavik.ad.s1.presentation.view.health.pickers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphHealthDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class BloodPickerDirections {
  /**
   * The private constructor means the class is only a holder for static factories.
   */
  private BloodPickerDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalChatNav() {
    // This route takes no arguments, so the result is typed as plain NavDirections.
    return NavGraphHealthDirections.actionGlobalChatNav();
  }

  /**
   * All six arguments go to the dialog action unchanged; provider, type, symptom and
   * patientAnswers must be non-null.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @NonNull Doctor provider, @NonNull String type,
      @NonNull Symptom symptom, @NonNull PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphHealthDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * civilId may be null; birthday, gender, firstName and lastName may not.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(@NonNull String birthday,
      @NonNull String gender, @NonNull String firstName, @NonNull String lastName,
      @Nullable String civilId) {
    return NavGraphHealthDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphHealthDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphHealthDirections.actionGlobalChat();
  }

  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    // The url reaches the web view action exactly as given; no checking or encoding happens here.
    return NavGraphHealthDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    // Forwards the person id unchanged into the OpenConsultations action.
    return NavGraphHealthDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
    // The flags are forwarded in their given order. Swapping isUrgent and isMentalHealth would
    // still compile because both are boolean.
    return NavGraphHealthDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphHealthDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphHealthDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphHealthDirections.actionGlobalWaitingFragment();
  }
}
