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

/**
 * Navigation entry points from the web payment screen. The constructor is private because only the
 * static methods are meant to be used.
 */
public class UrgentPaymentWebViewDirections {
  private UrgentPaymentWebViewDirections() {
  }

  @NonNull
  public static NavDirections actionWebPayFragmentToUrgentConfirmationFragment() {
    // This action carries no arguments, so its destination must not require any.
    return new ActionOnlyNavDirections(R.id.action_webPayFragment_to_urgentConfirmationFragment);
  }

  /**
   * This and the global actions below only forward to NavGraphDirections. They behave the same
   * from every screen that exposes them, so changes to their arguments belong there.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int requestModification, @Nullable Doctor doctor, @Nullable String symptomTrigger,
      @NonNull Symptom symptom, @Nullable PatientAnswers patientAnswers,
      @IdRes int currentDestination) {
    return NavGraphDirections.actionGlobalDateTimeDialog(requestModification, doctor, symptomTrigger, symptom, patientAnswers, currentDestination);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String childrenHospitalCode, @Nullable String id, @Nullable String
      nationalID, @NonNull String nationality, @Nullable String labCode) {
    return NavGraphDirections.actionGlobalNavGraphScaning(childrenHospitalCode, id, nationalID, nationality, labCode);
  }

  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphDirections.actionGlobalChat();
  }

  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    return NavGraphDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int status) {
    return NavGraphDirections.openConsultations(status);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean clearStack,
      boolean modification) {
    return NavGraphDirections.openWhoNeedsCare(clearStack, modification);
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
