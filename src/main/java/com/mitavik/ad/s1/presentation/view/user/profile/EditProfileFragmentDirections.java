/*
 * Lists the navigation moves available from the profile edit screen. Two local actions, to the
 * gender dialog and the date picker, are ActionOnlyNavDirections built from fixed R.id action ids
 * with no arguments. The remaining methods forward to NavGraphProfileDirections with unchanged
 * arguments while declaring NavGraphDirections types as their results. There are no fields and no
 * instances, so calls are independent.
 */
package com.mitavik.ad.s1.presentation.view.user.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphProfileDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class EditProfileFragmentDirections {
  /**
   * Private; the class only groups static factories.
   */
  private EditProfileFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionEditProfileFragmentToGenderDialog() {
    // Carries just the action id, so the gender dialog receives an empty arguments bundle.
    return new ActionOnlyNavDirections(R.id.action_editProfileFragment_to_genderDialog);
  }

  @NonNull
  public static NavDirections actionEditProfileFragmentToDatePicker() {
    // Same pattern as the gender dialog action, with the date picker's action id.
    return new ActionOnlyNavDirections(R.id.action_editProfileFragment_to_datePicker);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @NonNull Doctor provider, @Nullable String type,
      @NonNull Symptom symptom, @NonNull PatientAnswers patientAnswers, int initialAppointmentId) {
    // Same six arguments in the same order. type alone may be null.
    return NavGraphProfileDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String firstName,
      @NonNull String lastName, @NonNull String civilId) {
    // Forwards the five non-null strings in the same order.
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
    // url may be null and is passed on unchanged.
    return NavGraphProfileDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    // personId is a plain int, so no null check is needed.
    return NavGraphProfileDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    // The two flags keep their order, isUrgent first.
    return NavGraphProfileDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
    // No arguments, so the result is typed only as NavDirections.
    return NavGraphProfileDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphProfileDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphProfileDirections.actionGlobalWaitingFragment();
  }
}
