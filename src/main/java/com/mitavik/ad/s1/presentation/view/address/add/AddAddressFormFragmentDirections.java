package com.mitavik.ad.s1.presentation.view.address.add;

import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphOrderDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Global actions reachable from the add-address form, forwarded through NavGraphOrderDirections
 * rather than NavGraphDirections. The return types are still NavGraphDirections classes.
 */
public class AddAddressFormFragmentDirections {
  private AddAddressFormFragmentDirections() {
  }

  /**
   * All six arguments are handed on unchanged and in order; none is checked here.
   */
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int orderType, Doctor doctor,
      String tag, Symptom symptom, PatientAnswers patientAnswers, int id) {
    return NavGraphOrderDirections.actionGlobalDateTimeDialog(orderType, doctor, tag, symptom, patientAnswers, id);
  }

  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(String centralCode,
      String childCode, String privateId, String publicId, String action) {
    return NavGraphOrderDirections.actionGlobalNavGraphScaning(centralCode, childCode, privateId, publicId, action);
  }

  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphOrderDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphOrderDirections.actionGlobalChat();
  }

  /**
   * url goes through as given, with no null or format check at this level.
   */
  public static NavGraphDirections.OpenWebView openWebView(String url) {
    return NavGraphOrderDirections.openWebView(url);
  }

  public static NavGraphDirections.OpenConsultations openConsultations(int id) {
    return NavGraphOrderDirections.openConsultations(id);
  }

  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean lab, boolean ambulance) {
    return NavGraphOrderDirections.openWhoNeedsCare(lab, ambulance);
  }

  /**
   * Argument-free actions return plain NavDirections, so callers get no action-specific type.
   */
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
