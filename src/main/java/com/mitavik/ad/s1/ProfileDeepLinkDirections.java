/*
 * Re-exports the same navigation actions as NavGraphProfileDirections by forwarding every call to
 * it, which in turn forwards to NavGraphDirections. Each result therefore passes through two
 * delegation layers with arguments and return value untouched. The class holds no state, and its
 * private constructor blocks instances.
 */
package com.mitavik.ad.s1;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class ProfileDeepLinkDirections {
  private ProfileDeepLinkDirections() {
  }

  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId, Doctor provider,
      String type, Symptom symptom, PatientAnswers patientAnswers, int initialAppointmentId) {
    // Goes through NavGraphProfileDirections rather than calling NavGraphDirections directly; the
    // result is the same either way because both layers pass arguments and results straight
    // through.
    return NavGraphProfileDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(String birthday,
      String gender, String firstName, String lastName, String civilId) {
    return NavGraphProfileDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphProfileDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphProfileDirections.actionGlobalChat();
  }

  public static NavGraphDirections.OpenWebView openWebView(String url) {
    return NavGraphProfileDirections.openWebView(url);
  }

  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphProfileDirections.openConsultations(personId);
  }

  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
    return NavGraphProfileDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  public static NavDirections openHome() {
    return NavGraphProfileDirections.openHome();
  }

  /**
   * This resolves through NavGraphProfileDirections to NavGraphDirections, not to the
   * ActionOnlyNavDirections built directly in NavGraphTutorialDirections or
   * NavGraphVideoCallDirections.
   */
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphProfileDirections.actionGlobalNoNetworkFragment();
  }

  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphProfileDirections.actionGlobalWaitingFragment();
  }
}
