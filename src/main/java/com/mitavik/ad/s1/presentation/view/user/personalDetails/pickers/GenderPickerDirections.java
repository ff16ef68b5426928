package com.mitavik.ad.s1.presentation.view.user.personalDetails.pickers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Entry points reachable from the gender picker. The method set matches DatePickerDirections and
 * also delegates to NavGraphDirections, so a change to a global action's arguments must be made in
 * both classes.
 */
public class GenderPickerDirections {
  private GenderPickerDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int currentProgramId, @NonNull Doctor doctor, @Nullable String profileID,
      @NonNull Symptom symptonName, @NonNull PatientAnswers answers, int secretaryBooking) {
    // The six arguments keep their order. profileID is the only one allowed to be null.
    return NavGraphDirections.actionGlobalDateTimeDialog(currentProgramId, doctor, profileID, symptonName, answers, secretaryBooking);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String from, @NonNull String title, @NonNull String subtitle,
      @NonNull String secondSubtitle, @NonNull String base64Image) {
    return NavGraphDirections.actionGlobalNavGraphScaning(from, title, subtitle, secondSubtitle, base64Image);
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
  public static NavGraphDirections.OpenWebView openWebView(@Nullable String url) {
    return NavGraphDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int profileId) {
    return NavGraphDirections.openConsultations(profileId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean prescription,
      boolean mentalHealth) {
    return NavGraphDirections.openWhoNeedsCare(prescription, mentalHealth);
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
