package com.mitavik.ad.s1.presentation.view.user.profile.dialogs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphProfileDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Exposes the global actions for this fragment by delegating to NavGraphProfileDirections. The
 * returned objects are whatever that class builds, with no local copies or checks.
 */
public class NotificationSettingsFragmentDirections {
  /**
   * Blocks instantiation; use the static methods.
   */
  private NotificationSettingsFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int type,
      @Nullable Doctor doctor, @Nullable String appointId, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int reType) {
    // Doctor, Symptom and PatientAnswers are nullable here, so the receiving dialog must cope with
    // any of them being absent.
    return NavGraphProfileDirections.actionGlobalDateTimeDialog(type, doctor, appointId, symptom, patientAnswers, reType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @Nullable String tittle, @Nullable String desc, @Nullable String positiveText,
      @Nullable String negativeText, @Nullable String key) {
    // key is forwarded as-is, so a null or mismatched key reaches the NavGraphScaning action
    // unchanged.
    return NavGraphProfileDirections.actionGlobalNavGraphScaning(tittle, desc, positiveText, negativeText, key);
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
  public static NavGraphDirections.OpenConsultations openConsultations(int consultationType) {
    return NavGraphProfileDirections.openConsultations(consultationType);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isFromSymtemsList,
      boolean isFromSymtems) {
    return NavGraphProfileDirections.openWhoNeedsCare(isFromSymtemsList, isFromSymtems);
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
