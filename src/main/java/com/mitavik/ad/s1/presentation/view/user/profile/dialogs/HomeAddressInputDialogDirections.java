/*
 * Routes navigation requests from the home address input dialog to NavGraphProfileDirections. Each
 * method is a direct pass-through: it takes the same parameters, calls the delegate method of the
 * same name with them in the same order and returns the action it gets back. No state is kept, and
 * the private constructor blocks instantiation, so calls are independent of each other.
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

public class HomeAddressInputDialogDirections {
  private HomeAddressInputDialogDirections() {
  }

  /**
   * The four nullable object arguments are neither checked nor replaced, so whatever reference is
   * given, including null, goes to the delegate.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId,
      @Nullable Doctor provider, @Nullable String type, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphProfileDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * birthday, gender and the names are plain Strings, so no format is enforced here; an empty
   * string passes through like any other value.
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

  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@Nullable String url) {
    return NavGraphProfileDirections.openWebView(url);
  }

  /**
   * openConsultations carries only personId, and a negative or zero id is forwarded as given.
   */
  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphProfileDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    // The two booleans are positional, so passing isMentalHealth first still compiles but delivers
    // the flags swapped.
    return NavGraphProfileDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphProfileDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphProfileDirections.actionGlobalNoNetworkFragment();
  }

  /**
   * Returns NavDirections because this action carries no arguments.
   */
  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphProfileDirections.actionGlobalWaitingFragment();
  }
}
