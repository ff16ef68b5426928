/*
 * Gives the test-results bottom sheet access to the app-wide navigation actions. Each static
 * method passes its arguments unchanged, in the same order, to the matching NavGraphDirections
 * factory and returns that factory's result. The class holds no state, cannot be instantiated, and
 * declares no action of its own, only the global ones.
 */
package com.mitavik.ad.s1.presentation.view.consultations.details.results;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphDirections.ActionGlobalDateTimeDialog;
import com.mitavik.ad.s1.NavGraphDirections.ActionGlobalNavGraphScaning;
import com.mitavik.ad.s1.NavGraphDirections.OpenConsultations;
import com.mitavik.ad.s1.NavGraphDirections.OpenWebView;
import com.mitavik.ad.s1.NavGraphDirections.OpenWhoNeedsCare;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class TestsResultBottomSheetDirections {
  /**
   * The private constructor keeps this a holder of static methods only.
   */
  private TestsResultBottomSheetDirections() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId, Doctor provider,
      String type, Symptom symptom, PatientAnswers patientAnswers, int initialAppointmentId) {
    // None of provider, type, symptom or patientAnswers is annotated here, so any null check on
    // them is left to NavGraphDirections.
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(@Nullable String birthday,
      @Nullable String gender, @Nullable String firstName, @Nullable String lastName,
      @Nullable String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * Actions without arguments return the plain NavDirections type, while actions with arguments
   * return their own class from NavGraphDirections.
   */
  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphDirections.actionGlobalChat();
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static OpenWebView openWebView(@Nullable String url) {
    // url is nullable and is forwarded as is, so a null url reaches OpenWebView unchanged.
    return NavGraphDirections.openWebView(url);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static OpenConsultations openConsultations(int personId) {
    return NavGraphDirections.openConsultations(personId);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
    return NavGraphDirections.openWhoNeedsCare(isUrgent,isMentalHealth
    );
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
