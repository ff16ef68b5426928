/*
 * Exposes the global navigation actions to the chat activity as static factories that forward
 * every argument, in order, to NavGraphDirections and return its result unchanged. None of the
 * actions shown is specific to this screen.
 */
package com.mitavik.ad.s1.presentation.view.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class ChatActivityDirections {
  /**
   * Private constructor keeps the class to static use only.
   */
  private ChatActivityDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId,
      @Nullable Doctor provider, @Nullable String type, @Nullable Symptom symptom,
      @NonNull PatientAnswers patientAnswers, int initialAppointmentId) {
    // Only patientAnswers must be non-null here; provider, type and symptom may be null.
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(@Nullable String birthday,
      @Nullable String gender, @Nullable String firstName,
      @Nullable String lastName, @Nullable String civilId) {
    // Every argument is passed as a nullable String and is handed on unchanged.
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    // Actions without parameters are forwarded as-is; their action id and bundle come entirely
    // from NavGraphDirections.
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphDirections.actionGlobalChat();
  }

  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@Nullable String url) {
    // url may be null and is passed through without a check.
    return NavGraphDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    // The int argument is forwarded as the single argument of the consultations action.
    return NavGraphDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
    // Both flags are forwarded in the same order, so swapping them here would swap their meaning
    // at the destination.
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
