package com.mitavik.ad.s1.presentation.view.order;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphOrderDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Navigation entry points from the order summary screen. All are global actions forwarded to
 * NavGraphOrderDirections, the same set that OrderHistoryFragmentDirections exposes.
 */
public class OrderSummaryFragmentDirections {
  private OrderSummaryFragmentDirections() {
  }

  /**
   * Keep this argument order in step with NavGraphOrderDirections, because the two ints and the
   * String parameters can be swapped without a compile error.
   */
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int consultationType, Doctor doctorModel, String speciality, Symptom systemModel,
      PatientAnswers patientAnswers, int doctorModelPos) {
    return NavGraphOrderDirections.actionGlobalDateTimeDialog(consultationType, doctorModel, speciality, systemModel, patientAnswers, doctorModelPos);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      String type, String requestCode, String image, String reason, String body) {
    return NavGraphOrderDirections.actionGlobalNavGraphScaning(type, requestCode, image, reason, body);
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

  public static NavGraphDirections.OpenConsultations openConsultations(int id) {
    return NavGraphOrderDirections.openConsultations(id);
  }

  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean selectForMe,
      boolean isSaved) {
    return NavGraphOrderDirections.openWhoNeedsCare(selectForMe, isSaved);
  }

  public static NavDirections openHome() {
    return NavGraphOrderDirections.openHome();
  }

  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphOrderDirections.actionGlobalNoNetworkFragment();
  }

  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphOrderDirections.actionGlobalWaitingFragment();
  }
}
