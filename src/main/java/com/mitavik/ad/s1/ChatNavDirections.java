package com.mitavik.ad.s1;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class ChatNavDirections {
  private ChatNavDirections() {
  }

  public static NavGraphDirections.ActionGlobalDateTimeDialog
      actionGlobalDateTimeDialog(int actionSlots, Doctor doctor, String parentClassName, Symptom
      isDependentSelected, PatientAnswers isSelf, int paramType) {
    return NavGraphDirections.actionGlobalDateTimeDialog(actionSlots, doctor, parentClassName, isDependentSelected, isSelf, paramType);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning
      actionGlobalNavGraphScaning(String globalArg, String sourceArg, String actionText,
                                  String hint, String description) {
    return NavGraphDirections.actionGlobalNavGraphScaning(globalArg, sourceArg, actionText, hint, description);
  }

  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphDirections.actionGlobalChat();
  }

  public static NavGraphDirections.OpenWebView openWebView(String webViewFrag) {
    return NavGraphDirections.openWebView(webViewFrag);
  }

  public static NavGraphDirections.OpenConsultations openConsultations(
      int positionConsultsFragConfirmed) {
    return NavGraphDirections.openConsultations(positionConsultsFragConfirmed);
  }

  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isSelf,
      boolean isDependent) {
    return NavGraphDirections.openWhoNeedsCare(isSelf, isDependent);
  }

  public static NavDirections openHome() {
    return NavGraphDirections.openHome();
  }

  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphDirections.actionGlobalNoNetworkFragment();
  }

  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphDirections.actionGlobalWaitingFragment();
  }
}
