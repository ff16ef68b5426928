/*
 * Supplies static factories for global navigation actions, each forwarding its arguments unchanged
 * straight to the matching NavGraphDirections method and returning its result. No state is kept,
 * and the private constructor prevents instantiation.
 */
package com.mitavik.ad.s1.presentation.base;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class FragmentWebViewDirections {
  private FragmentWebViewDirections() {
  }

  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId, Doctor provider,
      String type, Symptom symptom, PatientAnswers patientAnswers, int initialAppointmentId) {
    // Calls NavGraphDirections directly, a single delegation hop, unlike
    // ProfileDeepLinkDirections, which goes through NavGraphProfileDirections first.
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(String birthday,
      String gender, String firstName, String lastName, String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphDirections.actionGlobalChat();
  }

  public static NavGraphDirections.OpenWebView openWebView(String url) {
    // The url is passed on as given; neither null nor malformed values are checked at this level.
    return NavGraphDirections.openWebView(url);
  }

  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphDirections.openConsultations(personId);
  }

  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
    return NavGraphDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  public static NavDirections openHome() {
    return NavGraphDirections.openHome();
  }

  /**
   * Unlike FragmentNoNetworkDirections, this routes the no-network action through
   * NavGraphDirections rather than NavGraphVideoCallDirections.
   */
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphDirections.actionGlobalNoNetworkFragment();
  }

  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphDirections.actionGlobalWaitingFragment();
  }
}
