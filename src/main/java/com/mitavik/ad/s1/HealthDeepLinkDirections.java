package com.mitavik.ad.s1;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class HealthDeepLinkDirections {
  private HealthDeepLinkDirections() {
  }

  public static NavDirections actionGlobalChatNav() {
    return NavGraphHealthDirections.actionGlobalChatNav();
  }

  public static NavGraphDirections.ActionGlobalDateTimeDialog
      actionGlobalDateTimeDialog(int actionSlots, Doctor doctor, String parentClassName, Symptom
      isDependentSelected, PatientAnswers isSelf, int paramType) {
    return NavGraphHealthDirections.actionGlobalDateTimeDialog(actionSlots, doctor, parentClassName, isDependentSelected, isSelf, paramType);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning
      actionGlobalNavGraphScaning(String globalArg, String sourceArg, String actionText,
                                  String hint, String description) {
    return NavGraphHealthDirections.actionGlobalNavGraphScaning(globalArg, sourceArg, actionText, hint, description);
  }

  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphHealthDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphHealthDirections.actionGlobalChat();
  }

  public static NavGraphDirections.OpenWebView openWebView(String webViewFrag) {
    return NavGraphHealthDirections.openWebView(webViewFrag);
  }

  public static NavGraphDirections.OpenConsultations openConsultations(
      int positionConsultsFragConfirmed) {
    return NavGraphHealthDirections.openConsultations(positionConsultsFragConfirmed);
  }

  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isSelf,
      boolean isDependent) {
    return NavGraphHealthDirections.openWhoNeedsCare(isSelf, isDependent);
  }

  public static NavDirections openHome() {
    return NavGraphHealthDirections.openHome();
  }

  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphHealthDirections.actionGlobalNoNetworkFragment();
  }

  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphHealthDirections.actionGlobalWaitingFragment();
  }
}
