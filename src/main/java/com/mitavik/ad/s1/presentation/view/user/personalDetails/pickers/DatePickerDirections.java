/*
 * Static factory methods that build navigation directions for global actions reachable from the
 * date picker, each one passing its arguments unchanged to the matching NavGraphDirections method
 * and returning what it returns. The class holds no state and cannot be instantiated, so the
 * methods can be called in any order. Callers hand the returned object to the navigation library
 * to perform the move.
 */
package com.mitavik.ad.s1.presentation.view.user.personalDetails.pickers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class DatePickerDirections {
  /**
   * Private so no instance can be made; every member is static.
   */
  private DatePickerDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @NonNull Doctor provider, @Nullable String type,
      @NonNull Symptom symptom, @NonNull PatientAnswers patientAnswers, int initialAppointmentId) {
    // Arguments pass through in the same order. Only type may be null; the others are
    // declared non-null.
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * All five strings are declared non-null and are forwarded in the order birthday, gender,
   * firstName, lastName, civilId.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String firstName,
      @NonNull String lastName, @NonNull String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * Takes no arguments, so the plain NavDirections type is returned instead of a typed action
   * class.
   */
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
    // url is the only nullable parameter here and is forwarded as is.
    return NavGraphDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphDirections.openConsultations(personId);
  }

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

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphDirections.actionGlobalWaitingFragment();
  }
}
