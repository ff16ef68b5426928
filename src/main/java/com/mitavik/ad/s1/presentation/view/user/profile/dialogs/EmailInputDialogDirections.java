/*
 * Gives the email input dialog a set of navigation actions, each built by a one-line call into
 * NavGraphProfileDirections with the arguments passed through untouched. The class keeps no fields
 * and cannot be instantiated, so the methods are independent and can be called in any order. The
 * return types come from NavGraphDirections, so the delegate's results must be assignable to those
 * types for this to compile.
 */
package com.mitavik.ad.s1.presentation.view.user.profile.dialogs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphProfileDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class EmailInputDialogDirections {
  private EmailInputDialogDirections() {
  }

  /**
   * The nullable Doctor, String, Symptom and PatientAnswers arguments are not checked; a null is
   * passed on as null.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId,
      @Nullable Doctor provider, @Nullable String type, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphProfileDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @Nullable String birthday, @Nullable String gender, @Nullable String firstName,
      @Nullable String lastName, @Nullable String civilId) {
    return NavGraphProfileDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphProfileDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphProfileDirections.actionGlobalChat();
  }

  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@Nullable String url) {
    return NavGraphProfileDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    // personId is forwarded without a range check.
    return NavGraphProfileDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    return NavGraphProfileDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphProfileDirections.openHome();
  }

  /**
   * Like the other actions that take no arguments, this returns the NavDirections interface.
   */
  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphProfileDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphProfileDirections.actionGlobalWaitingFragment();
  }
}
