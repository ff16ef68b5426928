package com.mitavik.ad.s1.presentation.view.user.personalDetails.pickers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Navigation entry points reachable from the date picker. Every method forwards unchanged to
 * NavGraphDirections, so it returns the same action objects the global graph builds. The private
 * constructor leaves only static use.
 */
public class DatePickerDirections {
  private DatePickerDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int currentProgramId, @NonNull Doctor doctor, @Nullable String profileID,
      @NonNull Symptom symptonName, @NonNull PatientAnswers answers, int secretaryBooking) {
    // Arguments pass through in the same order. Only profileID may be null; the others are
    // declared non-null.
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
    // A null url is passed on as is and is not replaced here.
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
