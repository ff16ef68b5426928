package com.mitavik.ad.s1.presentation.base;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Offers the same global actions as the profile graph but is bound directly to NavGraphDirections.
 * Keep the signatures in step when that class changes.
 */
public class FragmentWebViewDirections {
  private FragmentWebViewDirections() {
  }

  /**
   * The six arguments go through unchanged and in the same order; nothing is checked here.
   */
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int orderType, Doctor doctor,
      String tag, Symptom symptom, PatientAnswers patientAnswers, int id) {
    return NavGraphDirections.actionGlobalDateTimeDialog(orderType, doctor, tag, symptom, patientAnswers, id);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(String centralCode,
      String childCode, String privateId, String publicId, String action) {
    return NavGraphDirections.actionGlobalNavGraphScaning(centralCode, childCode, privateId, publicId, action);
  }

  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphDirections.actionGlobalChat();
  }

  /**
   * url is passed on as given, with no null or format check at this level.
   */
  public static NavGraphDirections.OpenWebView openWebView(String url) {
    return NavGraphDirections.openWebView(url);
  }

  public static NavGraphDirections.OpenConsultations openConsultations(int id) {
    return NavGraphDirections.openConsultations(id);
  }

  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean lab, boolean ambulance) {
    return NavGraphDirections.openWhoNeedsCare(lab, ambulance);
  }

  public static NavDirections openHome() {
    return NavGraphDirections.openHome();
  }

  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphDirections.actionGlobalNoNetworkFragment();
  }

  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphDirections.actionGlobalWaitingFragment();
  }
}
