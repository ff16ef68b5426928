package com.mitavik.ad.s1.presentation.view.health.pickers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphHealthDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Navigation targets reachable from the medications picker. With no actions of its own, each
 * method forwards to NavGraphHealthDirections and yields the same global action as the health
 * screen.
 */
public class MedicationsPickerDirections {
  /**
   * Private so the class serves only as a holder of static methods.
   */
  private MedicationsPickerDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalChatNav() {
    return NavGraphHealthDirections.actionGlobalChatNav();
  }

  /**
   * All six arguments go to the dialog action unchanged; doctor, whoNeeds, symptoms and
   * patientAnswers must be non-null.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int requestCode, @NonNull Doctor doctor, @NonNull String whoNeeds,
      @NonNull Symptom symptoms, @NonNull PatientAnswers patientAnswers, int scanId) {
    return NavGraphHealthDirections.actionGlobalDateTimeDialog(requestCode, doctor, whoNeeds, symptoms, patientAnswers, scanId);
  }

  /**
   * packageItems may be null; type, countryCode, phone and packageType may not.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(@NonNull String type,
      @NonNull String countryCode, @NonNull String phone, @NonNull String packageType,
      @Nullable String packageItems) {
    return NavGraphHealthDirections.actionGlobalNavGraphScaning(type, countryCode, phone, packageType, packageItems);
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
    return NavGraphHealthDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphHealthDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean canOpenScanning, boolean canOpenSch) {
    return NavGraphHealthDirections.openWhoNeedsCare(canOpenScanning, canOpenSch);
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
