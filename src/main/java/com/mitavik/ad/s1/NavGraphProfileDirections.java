package com.mitavik.ad.s1;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Static entry points to the global actions for this graph. Each one passes straight through to
 * NavGraphDirections, and the private constructor blocks instantiation.
 */
public class NavGraphProfileDirections {
  private NavGraphProfileDirections() {
  }

  /**
   * All six arguments are handed on unchanged and in the same order. No null or range check
   * happens at this level.
   */
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int orderType, Doctor doctor,
      String tag, Symptom symptom, PatientAnswers patientAnswers, int id) {
    return NavGraphDirections.actionGlobalDateTimeDialog(orderType, doctor, tag, symptom, patientAnswers, id);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(String centralCode,
      String childCode, String privateId, String publicId, String action) {
    return NavGraphDirections.actionGlobalNavGraphScaning(centralCode, childCode, privateId, publicId, action);
  }

  /**
   * Actions without arguments return plain NavDirections rather than an action-specific type.
   */
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphDirections.actionGlobalChat();
  }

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
