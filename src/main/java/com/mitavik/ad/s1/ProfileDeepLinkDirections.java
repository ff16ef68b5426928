package com.mitavik.ad.s1;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Delegates to NavGraphProfileDirections rather than NavGraphDirections, so every call goes
 * through one extra hop. The returned types are the same NavGraphDirections classes.
 */
public class ProfileDeepLinkDirections {
  private ProfileDeepLinkDirections() {
  }

  /**
   * No argument is checked here. All six are handed on in order, exactly as given.
   */
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int orderType, Doctor doctor,
      String tag, Symptom symptom, PatientAnswers patientAnswers, int id) {
    return NavGraphProfileDirections.actionGlobalDateTimeDialog(orderType, doctor, tag, symptom, patientAnswers, id);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(String centralCode,
      String childCode, String privateId, String publicId, String action) {
    return NavGraphProfileDirections.actionGlobalNavGraphScaning(centralCode, childCode, privateId, publicId, action);
  }

  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphProfileDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphProfileDirections.actionGlobalChat();
  }

  public static NavGraphDirections.OpenWebView openWebView(String url) {
    return NavGraphProfileDirections.openWebView(url);
  }

  public static NavGraphDirections.OpenConsultations openConsultations(int id) {
    return NavGraphProfileDirections.openConsultations(id);
  }

  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean lab, boolean ambulance) {
    return NavGraphProfileDirections.openWhoNeedsCare(lab, ambulance);
  }

  /**
   * Argument-free actions return plain NavDirections, so callers get no action-specific type.
   */
  public static NavDirections openHome() {
    return NavGraphProfileDirections.openHome();
  }

  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphProfileDirections.actionGlobalNoNetworkFragment();
  }

  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphProfileDirections.actionGlobalWaitingFragment();
  }
}
