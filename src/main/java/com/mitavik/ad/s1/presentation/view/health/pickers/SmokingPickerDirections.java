/*
 * Static factory of NavDirections used to leave the smoking picker through global actions of the
 * health graph. Each method hands its parameters, unchanged and in declared order, to the
 * NavGraphHealthDirections method of the same name and returns its result directly. The class
 * keeps no fields, so calls are independent of one another.
 */
package com.mitavik.ad.s1.presentation.view.health.pickers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphHealthDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class SmokingPickerDirections {
  /**
   * Private so no instance can be created; only the static members are used.
   */
  private SmokingPickerDirections() {  }

  @NonNull
  public static NavDirections actionGlobalChatNav() {
    return NavGraphHealthDirections.actionGlobalChatNav();
  }

  /**
   * provider, type, symptom and patientAnswers may be null and go through as given. personId and
   * initialAppointmentId are not validated here.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId,
      @Nullable Doctor provider, @Nullable String type, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    // Both ints are passed by position, so personId and initialAppointmentId must not be swapped;
    // the compiler would accept either order.
    return NavGraphHealthDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @Nullable String birthday, @Nullable String gender, @Nullable String firstName,
      @Nullable String lastName, @Nullable String civilId) {
    // Five Strings go through in a fixed order: birthday, gender, firstName, lastName, civilId.
    // Reordering them compiles but sends the wrong values.
    return NavGraphHealthDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphHealthDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphHealthDirections.actionGlobalChat();
  }

  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    // The non-null contract on url is declared here and is not enforced before the value is
    // forwarded.
    return NavGraphHealthDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphHealthDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    // The order of the two booleans matters, isUrgent then isMentalHealth, and a mix-up is
    // invisible to the compiler.
    return NavGraphHealthDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphHealthDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    // Takes no arguments; the returned direction comes from the delegate unchanged.
    return NavGraphHealthDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphHealthDirections.actionGlobalWaitingFragment();
  }
}
