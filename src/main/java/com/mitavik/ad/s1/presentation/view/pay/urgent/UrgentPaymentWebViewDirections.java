/*
 * Lists the navigation targets from the urgent payment web view screen. One local action leads to
 * the confirmation screen and carries no arguments. The remaining methods are global actions that
 * pass their parameters unchanged to NavGraphDirections and return its result.
 */
package com.mitavik.ad.s1.presentation.view.pay.urgent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class UrgentPaymentWebViewDirections {
  /**
   * Only static factories are offered, so no instance is ever created.
   */
  private UrgentPaymentWebViewDirections() {
  }

  /**
   * ActionOnlyNavDirections pairs the action id with an empty argument bundle, so the confirmation
   * screen receives no data from this screen.
   */
  @NonNull
  public static NavDirections actionWebPayFragmentToUrgentConfirmationFragment() {
    return new ActionOnlyNavDirections(R.id.action_webPayFragment_to_urgentConfirmationFragment);
  }

  /**
   * Forwards all six parameters in the same order; symptom is the only object parameter marked
   * non-null.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @Nullable Doctor provider, @Nullable String type,
      @NonNull Symptom symptom, @Nullable PatientAnswers patientAnswers,
      @IdRes int initialAppointmentId) {
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * birthday and lastName are non-null here, whereas the personal-details action in
   * FragmentSecureAccessDirections accepts both as null.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @Nullable String gender, @Nullable String
      firstName, @NonNull String lastName, @Nullable String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * This and the other argument-free global actions below return whatever NavDirections the shared
   * graph class builds, so their destinations are changed there.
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
   * url must be non-null and is passed through unchanged.
   */
  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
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
