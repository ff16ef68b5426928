/*
 * Supplies navigation directions for the delete-message dialog by delegating each call to the
 * static factory of the same name on NavGraphProfileDirections. The class holds no state and adds
 * no logic. Each method passes its arguments through unchanged and returns what the delegate
 * builds, typed as a NavGraphDirections action class or as plain NavDirections. The methods are
 * independent, so they can be called in any order.
 */
package com.mitavik.ad.s1.presentation.view.user.profile.dialogs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphProfileDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class DeleteMessageDialogDirections {
  /**
   * The private constructor stops the class from being instantiated, so it is used only through
   * its static methods.
   */
  private DeleteMessageDialogDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId,
      @Nullable Doctor provider, @Nullable String type, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    // The parameter list and order must match
    // NavGraphProfileDirections.actionGlobalDateTimeDialog. personId and initialAppointmentId are
    // both ints, so swapping them still compiles.
    return NavGraphProfileDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * The five String arguments are nullable and positional, so the callee receives them in exactly
   * this order; swapping firstName and lastName would still compile but mislabel the data.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @Nullable String birthday, @Nullable String gender, @Nullable String firstName,
      @Nullable String lastName, @Nullable String civilId) {
    return NavGraphProfileDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphProfileDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphProfileDirections.actionGlobalChat();
  }

  /**
   * url is not checked here, so a null url goes straight to the delegate.
   */
  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@Nullable String url) {
    return NavGraphProfileDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphProfileDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    return NavGraphProfileDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  /**
   * Actions that take no arguments, like this one, return the plain NavDirections interface rather
   * than a dedicated class.
   */
  @NonNull
  public static NavDirections openHome() {
    return NavGraphProfileDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphProfileDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphProfileDirections.actionGlobalWaitingFragment();
  }
}
