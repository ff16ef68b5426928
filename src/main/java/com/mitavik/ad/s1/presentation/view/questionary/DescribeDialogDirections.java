/*
 * Gives the describe dialog access to the app-wide navigation actions. Each method passes its
 * arguments unchanged to the matching static method on NavGraphDirections, so the argument order,
 * nullability and any checks are the ones NavGraphDirections applies. It holds no state and has a
 * private constructor, so it is used only through its static methods.
 */
package com.mitavik.ad.s1.presentation.view.questionary;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class DescribeDialogDirections {
  private DescribeDialogDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @NonNull Doctor provider, @NonNull String type, @NonNull Symptom symptom,
      @NonNull PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * All five parameters are Strings, so swapping two of them still compiles but sends the wrong
   * values. The order is birthday, gender, firstName, lastName, civilId.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String firstName,
      @NonNull String lastName, @NonNull String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * Actions without arguments are returned as plain NavDirections rather than as a dedicated
   * action type.
   */
  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphDirections.actionGlobalChat();
  }

  /**
   * The url is passed through as given; any validation belongs to NavGraphDirections.openWebView.
   */
  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    return NavGraphDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphDirections.openConsultations(personId);
  }

  /**
   * Two booleans in a row: isUrgent comes first and isMentalHealth second, and swapping them still
   * compiles.
   */
  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    return NavGraphDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphDirections.actionGlobalNoNetworkFragment();
  }

  /**
   * Like the other methods, this only forwards to NavGraphDirections and adds no behaviour of its
   * own.
   */
  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphDirections.actionGlobalWaitingFragment();
  }
}
