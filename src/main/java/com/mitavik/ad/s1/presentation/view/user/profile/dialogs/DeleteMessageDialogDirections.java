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
 * Holds only static shortcuts to the global actions, so code in this dialog can navigate without
 * naming the graph class. Each one hands its arguments to NavGraphProfileDirections unchanged,
 * nulls included.
 */
public class DeleteMessageDialogDirections {
  /**
   * Private so the class is never instantiated.
   */
  private DeleteMessageDialogDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int type,
      @Nullable Doctor doctor, @Nullable String appointId, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int reType) {
    // The parameter list and order must match
    // NavGraphProfileDirections.actionGlobalDateTimeDialog. type and reType are both ints, so
    // swapping them still compiles.
    return NavGraphProfileDirections.actionGlobalDateTimeDialog(type, doctor, appointId, symptom, patientAnswers, reType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @Nullable String tittle, @Nullable String desc, @Nullable String positiveText,
      @Nullable String negativeText, @Nullable String key) {
    // All five parameters are Strings, so a reordered argument compiles and silently lands in the
    // wrong field.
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
