/*
 * Exposes the profile graph's global navigation actions to the language picker screen. Each static
 * method forwards its arguments unchanged to NavGraphProfileDirections and returns that result.
 * Argument handling and bundle contents are therefore decided there. Actions with arguments come
 * back as nested NavGraphDirections types, and actions without arguments come back as plain
 * NavDirections.
 */
package com.mitavik.ad.s1.util.lang;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphProfileDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class LangPickerDirections {
  private LangPickerDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId,
      @Nullable Doctor provider, @Nullable String type, @NonNull Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    // Symptom is the only non-null object parameter. Provider, type and patientAnswers may be
    // null, and both ints are passed through as given.
    return NavGraphProfileDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String firstName, @NonNull String lastName,
      @NonNull String civilId) {
    // The five identity strings are all declared non-null and are forwarded in the same order they
    // are received.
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
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    // The url is forwarded as it is; this method neither validates nor encodes it.
    return NavGraphProfileDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphProfileDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    // Both flags are booleans forwarded in order, so the types would not catch isUrgent and
    // isMentalHealth being swapped at a call site.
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

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphProfileDirections.actionGlobalWaitingFragment();
  }
}
