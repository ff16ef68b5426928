/*
 * Gives the user-picker screen a set of static navigation factories. Each one forwards its
 * arguments unchanged to the method of the same name in NavGraphHealthDirections and returns that
 * result as is. Nothing is stored and calls may come in any order. Each returned NavDirections
 * value carries an action id and an argument Bundle for the Navigation library. Several return
 * types are nested in NavGraphDirections while the calls go to NavGraphHealthDirections, so those
 * delegated methods must return values assignable to them.
 */
package com.mitavik.ad.s1.presentation.view.health.user;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphHealthDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class UserPickerDirections {
  /**
   * The private constructor blocks instantiation, since every member is static.
   */
  private UserPickerDirections() {
  }

  public static NavDirections actionGlobalChatNav() {
    return NavGraphHealthDirections.actionGlobalChatNav();
  }

  /**
   * Any validation of provider, symptom or patientAnswers lies with the delegated factory; this
   * wrapper adds no checks of its own.
   */
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, Doctor provider, String type, Symptom symptom,
      PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphHealthDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      String birthday, String gender, String firstName, String lastName, String civilId) {
    return NavGraphHealthDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphHealthDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphHealthDirections.actionGlobalChat();
  }

  public static NavGraphDirections.OpenWebView openWebView(String url) {
    return NavGraphHealthDirections.openWebView(url);
  }

  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphHealthDirections.openConsultations(personId);
  }

  /**
   * Both flags are passed straight through; this class gives no meaning to their combination.
   */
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
