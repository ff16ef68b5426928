/*
 * Supplies static factories for global navigation actions by forwarding every call, with arguments
 * unchanged, to NavGraphOrderDirections, while the declared return types are NavDirections or
 * nested NavGraphDirections types. No state is kept, and the private constructor prevents
 * instances.
 */
package com.mitavik.ad.s1.presentation.view.address.add;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphOrderDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class AddAddressFormFragmentDirections {
  private AddAddressFormFragmentDirections() {
  }

  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId, Doctor provider,
      String type, Symptom symptom, PatientAnswers patientAnswers, int initialAppointmentId) {
    // Routed through NavGraphOrderDirections rather than NavGraphDirections; because the declared
    // return type is NavGraphDirections.ActionGlobalDateTimeDialog, NavGraphOrderDirections must
    // return that type for this to compile.
    return NavGraphOrderDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(String birthday,
      String gender, String firstName, String lastName, String civilId) {
    // birthday, gender, the name fields and civilId are Strings passed on as given, with no format
    // or null check at this level.
    return NavGraphOrderDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphOrderDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphOrderDirections.actionGlobalChat();
  }

  public static NavGraphDirections.OpenWebView openWebView(String url) {
    return NavGraphOrderDirections.openWebView(url);
  }

  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphOrderDirections.openConsultations(personId);
  }

  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
    return NavGraphOrderDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  public static NavDirections openHome() {
    return NavGraphOrderDirections.openHome();
  }

  /**
   * Typed as plain NavDirections, whatever concrete object NavGraphOrderDirections builds.
   */
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphOrderDirections.actionGlobalNoNetworkFragment();
  }

  /**
   * Same pattern as the other argument-free actions: the call is forwarded with nothing to
   * validate.
   */
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphOrderDirections.actionGlobalWaitingFragment();
  }
}
