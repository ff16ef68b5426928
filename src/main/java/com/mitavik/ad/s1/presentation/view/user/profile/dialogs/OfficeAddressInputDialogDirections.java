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
 * Forwards each call to NavGraphProfileDirections with the same arguments in the same order and
 * adds no behaviour of its own.
 */
public class OfficeAddressInputDialogDirections {
  /**
   * Private constructor for a static-only holder.
   */
  private OfficeAddressInputDialogDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int type,
      @Nullable Doctor doctor, @Nullable String appointId, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int reType) {
    // Six arguments, two of them ints (type, reType). Keep the order identical to the callee when
    // editing.
    return NavGraphProfileDirections.actionGlobalDateTimeDialog(type, doctor, appointId, symptom, patientAnswers, reType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @Nullable String tittle, @Nullable String desc, @Nullable String positiveText,
      @Nullable String negativeText, @Nullable String key) {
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
    // Actions without parameters are declared with the plain NavDirections type rather than a
    // specific class. This covers openHome, actionGlobalNoNetworkFragment,
    // actionGlobalWaitingFragment, actionGlobalSecureFragment and actionGlobalChat.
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
