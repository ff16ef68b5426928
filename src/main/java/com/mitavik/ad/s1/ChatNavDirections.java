/*
 * Exposes static navigation actions that all forward to NavGraphDirections, so callers reach the
 * global date-time dialog, scanning, secure screen, chat, web view, consultations, care choice,
 * home, no-network and waiting screens through one class. Each method passes its arguments through
 * unchanged and in the same order, adding no logic of its own.
 */
package com.mitavik.ad.s1;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class ChatNavDirections {
  /**
   * The private constructor prevents instances, since every member is static.
   */
  private ChatNavDirections() {
  }

  public static NavGraphDirections.ActionGlobalDateTimeDialog
      actionGlobalDateTimeDialog(int personId, Doctor provider, String type, Symptom
      symptom, PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning
      actionGlobalNavGraphScaning(String birthday, String gender, String firstName,
                                  String lastName, String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphDirections.actionGlobalChat();
  }

  public static NavGraphDirections.OpenWebView openWebView(String url) {
    return NavGraphDirections.openWebView(url);
  }

  public static NavGraphDirections.OpenConsultations openConsultations(
      int personId) {
    return NavGraphDirections.openConsultations(personId);
  }

  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    return NavGraphDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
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
