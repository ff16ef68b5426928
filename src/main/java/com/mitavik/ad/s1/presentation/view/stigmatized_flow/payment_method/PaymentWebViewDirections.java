package com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphOrderDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Global actions that can be started from the payment web view screen. Each one hands its
 * arguments, unchanged and in the same order, to NavGraphOrderDirections.
 */
public class PaymentWebViewDirections {
  private PaymentWebViewDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int appointmentId, @NonNull Doctor doctor, @NonNull String selectDate, @NonNull Symptom services,
      @NonNull PatientAnswers answers, int patientIdentityId) {
    return NavGraphOrderDirections.actionGlobalDateTimeDialog(appointmentId, doctor, selectDate, services, answers, patientIdentityId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String setAppointmentSecurityCode, @NonNull String OnSuccess, @NonNull String From,
      @NonNull String payUrls, @NonNull String doctorPhoto) {
    // All five parameters are Strings. Swapping two of them still compiles, so the order must
    // match the callee exactly.
    return NavGraphOrderDirections.actionGlobalNavGraphScaning(setAppointmentSecurityCode, OnSuccess, From, payUrls, doctorPhoto);
  }

  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphOrderDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphOrderDirections.actionGlobalChat();
  }

  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@Nullable String data) {
    // The only nullable argument among these actions; null is passed on as it is.
    return NavGraphOrderDirections.openWebView(data);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int userId) {
    // userId is passed as given, with no range check here.
    return NavGraphOrderDirections.openConsultations(userId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean updateIntroScreens,
      boolean canSkip) {
    return NavGraphOrderDirections.openWhoNeedsCare(updateIntroScreens, canSkip);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphOrderDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphOrderDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphOrderDirections.actionGlobalWaitingFragment();
  }
}
