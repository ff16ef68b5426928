package com.mitavik.ad.s1.presentation.view.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Global navigation actions reachable from the chat activity. Unlike the delivery screen, these
 * forward to NavGraphDirections directly.
 */
public class ChatActivityDirections {
  private ChatActivityDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int orderID,
      @Nullable Doctor doctor, @Nullable String url, @Nullable Symptom symptoms,
      @NonNull PatientAnswers patientAnswers, int onPayment) {
    // Only patientAnswers must be non-null here; doctor, url and symptoms may be null.
    return NavGraphDirections.actionGlobalDateTimeDialog(orderID, doctor, url, symptoms, patientAnswers, onPayment);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(@Nullable String qrURL,
      @Nullable String paymentStatus, @Nullable String doctorsPrice,
      @Nullable String telemedicinePrice, @Nullable String medicinePrice) {
    // Every price and status is passed as a nullable String, not as a number, and is handed on
    // unchanged.
    return NavGraphDirections.actionGlobalNavGraphScaning(qrURL, paymentStatus, doctorsPrice, telemedicinePrice, medicinePrice);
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
  public static NavGraphDirections.OpenConsultations openConsultations(int message) {
    return NavGraphDirections.openConsultations(message);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean coding, boolean medicalFile) {
    return NavGraphDirections.openWhoNeedsCare(coding, medicalFile);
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
