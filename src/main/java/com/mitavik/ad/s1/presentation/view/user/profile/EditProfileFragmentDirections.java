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

/**
 * Actions out of EditProfileFragment. The two local actions take no arguments. The global ones
 * delegate to NavGraphProfileDirections but return NavGraphDirections types.
 */
public class EditProfileFragmentDirections {
  private EditProfileFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionEditProfileFragmentToGenderDialog() {
    // Carries only the action id and an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_editProfileFragment_to_genderDialog);
  }

  @NonNull
  public static NavDirections actionEditProfileFragmentToDatePicker() {
    return new ActionOnlyNavDirections(R.id.action_editProfileFragment_to_datePicker);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int currentProgramId, @NonNull Doctor doctor, @Nullable String profileID,
      @NonNull Symptom symptonName, @NonNull PatientAnswers answers, int secretaryBooking) {
    // Same six arguments in the same order. profileID alone may be null.
    return NavGraphProfileDirections.actionGlobalDateTimeDialog(currentProgramId, doctor, profileID, symptonName, answers, secretaryBooking);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String from, @NonNull String title, @NonNull String subtitle,
      @NonNull String secondSubtitle, @NonNull String base64Image) {
    return NavGraphProfileDirections.actionGlobalNavGraphScaning(from, title, subtitle, secondSubtitle, base64Image);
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
    // The url may be null and is passed through unchanged.
    return NavGraphProfileDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int profileId) {
    // profileId is a plain int, so no null check is needed.
    return NavGraphProfileDirections.openConsultations(profileId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean prescription,
      boolean mentalHealth) {
    return NavGraphProfileDirections.openWhoNeedsCare(prescription, mentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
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
