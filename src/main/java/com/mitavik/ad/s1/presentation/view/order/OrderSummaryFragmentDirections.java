/*
 * Gives the order-summary screen the order graph's global navigation actions as static methods.
 * Each one forwards its parameters unchanged to NavGraphOrderDirections and returns the result.
 * Unlike the order-history directions, this class defines no local action of its own, and nothing
 * is stored between calls.
 */
package com.mitavik.ad.s1.presentation.view.order;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphOrderDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class OrderSummaryFragmentDirections {
  /**
   * The private constructor blocks instantiation, since every member is static.
   */
  private OrderSummaryFragmentDirections() {
  }

  /**
   * Any validation of provider, symptom or patientAnswers lies with the delegated factory; this
   * method adds no checks.
   */
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, Doctor provider, String type, Symptom symptom,
      PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphOrderDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      String birthday, String gender, String firstName, String lastName, String civilId) {
    return NavGraphOrderDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphOrderDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphOrderDirections.actionGlobalChat();
  }

  /**
   * The url is passed through as given; no format check happens here.
   */
  public static NavGraphDirections.OpenWebView openWebView(String url) {
    return NavGraphOrderDirections.openWebView(url);
  }

  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphOrderDirections.openConsultations(personId);
  }

  /**
   * Both flags are forwarded unchanged; this class gives no meaning to their combination.
   */
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    return NavGraphOrderDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  public static NavDirections openHome() {
    return NavGraphOrderDirections.openHome();
  }

  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphOrderDirections.actionGlobalNoNetworkFragment();
  }

  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphOrderDirections.actionGlobalWaitingFragment();
  }
}
