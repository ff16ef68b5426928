/*
 * Static factory of NavDirections objects that a NavController can navigate with from the first
 * recreational-drugs picker. One method builds its own argument-free action. Every other method
 * forwards its arguments, in the same order, to the matching NavGraphHealthDirections factory and
 * returns that result unchanged. No state is kept, so the methods can be called in any order.
 */
package com.mitavik.ad.s1.presentation.view.health.pickers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphHealthDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class RecreationalDrugsFirstPickerDirections {
  /**
   * Private so the class is never instantiated; callers use only the static methods.
   */
  private RecreationalDrugsFirstPickerDirections() {  }

  @NonNull
  public static NavDirections actionRecreationalDrugsFirstPickerToRecreationalDrugsSecondPicker() {
    // This is the only direction built here rather than forwarded. Each call creates a new
    // ActionOnlyNavDirections that carries just the action id and an empty argument bundle, so the
    // second picker receives no arguments.
    return new ActionOnlyNavDirections(R.id.action_recreationalDrugsFirstPicker_to_recreationalDrugsSecondPicker);
  }

  @NonNull
  public static NavDirections actionGlobalChatNav() {
    return NavGraphHealthDirections.actionGlobalChatNav();
  }

  /**
   * provider, type, symptom and patientAnswers may be null and are passed on as given. personId and
   * initialAppointmentId are not checked here.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId,
      @Nullable Doctor provider, @Nullable String type, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    // personId and initialAppointmentId are both int, so swapping them would still compile; keep
    // this order matching the delegate's signature.
    return NavGraphHealthDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @Nullable String birthday, @Nullable String gender, @Nullable String firstName,
      @Nullable String lastName, @Nullable String civilId) {
    // All five values are Strings, so the compiler cannot catch a reordering; birthday, gender,
    // firstName, lastName and civilId must stay in this order.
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
    // url is declared non-null here and is handed on without a check.
    return NavGraphHealthDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphHealthDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    // Both flags are positional booleans, so swapping isUrgent and isMentalHealth would compile
    // but change the destination's arguments.
    return NavGraphHealthDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphHealthDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphHealthDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    // Like the other argument-free methods, this returns the delegate's object for the caller to
    // pass to navigate.
    return NavGraphHealthDirections.actionGlobalWaitingFragment();
  }
}
