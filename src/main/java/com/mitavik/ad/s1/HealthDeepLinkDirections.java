/*
 * Offers the same global navigation actions as ChatNavDirections plus actionGlobalChatNav, but
 * routes every call through NavGraphHealthDirections rather than NavGraphDirections.
 * Argument-bearing actions still return the NavGraphDirections nested types, so code receiving one
 * of these results can handle it the same way whichever of the two classes built it. Each method
 * forwards its arguments unchanged and in order.
 */
package com.mitavik.ad.s1;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class HealthDeepLinkDirections {
  private HealthDeepLinkDirections() {
  }

  /**
   * Only this class offers the chat-nav action; ChatNavDirections has no counterpart.
   */
  public static NavDirections actionGlobalChatNav() {
    return NavGraphHealthDirections.actionGlobalChatNav();
  }

  public static NavGraphDirections.ActionGlobalDateTimeDialog
      actionGlobalDateTimeDialog(int personId, Doctor provider, String type, Symptom
      symptom, PatientAnswers patientAnswers, int initialAppointmentId) {
    // The declared return type requires NavGraphHealthDirections to hand back a
    // NavGraphDirections.ActionGlobalDateTimeDialog, so the result carries the same arguments as
    // the ChatNavDirections version.
    return NavGraphHealthDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning
      actionGlobalNavGraphScaning(String birthday, String gender, String firstName,
                                  String lastName, String civilId) {
    return NavGraphHealthDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphHealthDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphHealthDirections.actionGlobalChat();
  }

  public static NavGraphDirections.OpenWebView openWebView(String url) {
    // The url is forwarded as given; this method does not check it for null or emptiness.
    return NavGraphHealthDirections.openWebView(url);
  }

  public static NavGraphDirections.OpenConsultations openConsultations(
      int personId) {
    return NavGraphHealthDirections.openConsultations(personId);
  }

  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    return NavGraphHealthDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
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
