package com.mitavik.ad.s1.presentation.view.user.profile.dialogs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Unlike the other classes in this package, every method here calls NavGraphDirections directly
 * instead of going through NavGraphProfileDirections. The return types are the same, so callers
 * see no difference, but edits to the profile-graph variants do not reach this class.
 */
public class SelectGenderFragmentDirections {
  /**
   * Not meant to be instantiated.
   */
  private SelectGenderFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int type,
      @Nullable Doctor doctor, @Nullable String appointId, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int reType) {
    // Arguments are passed through in order and unchecked; nullable values stay null.
    return NavGraphDirections.actionGlobalDateTimeDialog(type, doctor, appointId, symptom, patientAnswers, reType);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @Nullable String tittle, @Nullable String desc, @Nullable String positiveText,
      @Nullable String negativeText, @Nullable String key) {
    return NavGraphDirections.actionGlobalNavGraphScaning(tittle, desc, positiveText, negativeText, key);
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
  public static NavGraphDirections.OpenConsultations openConsultations(int consultationType) {
    return NavGraphDirections.openConsultations(consultationType);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isFromSymtemsList,
      boolean isFromSymtems) {
    return NavGraphDirections.openWhoNeedsCare(isFromSymtemsList, isFromSymtems);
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
