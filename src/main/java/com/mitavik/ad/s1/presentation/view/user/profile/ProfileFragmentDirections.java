/*
 * Builds navigation directions for moves out of the profile screen. Most local actions are
 * ActionOnlyNavDirections wrapping a fixed R.id action id with no arguments. The move to the
 * who-needs-care screen instead returns ActionProfileToWhoNeedsCare, which stores isUrgent and
 * isMentalHealth in a HashMap and turns them into a Bundle when navigation asks for arguments.
 * Global actions forward unchanged to NavGraphProfileDirections. The outer class has no state;
 * each returned action object is independent, and its setters change only that object.
 */
package com.mitavik.ad.s1.presentation.view.user.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphProfileDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.util.HashMap;

public class ProfileFragmentDirections {
  /**
   * Private so the class is used only through its static methods.
   */
  private ProfileFragmentDirections() {
  }

  @NonNull
  public static ActionProfileToWhoNeedsCare actionProfileToWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    // Both flags are required up front; the setters on the returned object can change them before
    // it is used.
    return new ActionProfileToWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections actionProfileToOrderHistory() {
    // No arguments are attached; only the action id is carried.
    return new ActionOnlyNavDirections(R.id.action_profile_to_OrderHistory);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToEmailInputDialog() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_emailInputDialog);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToHomeAddressInputDialog() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_homeAddressInputDialog);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToOfficeAddressInputDialog() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_officeAddressInputDialog);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToDeleteDialog() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_deleteDialog);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToLangDialog() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_langDialog);
  }

  @NonNull
  public static NavDirections actionPRofileFragmentToNotificationSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_PRofileFragment_to_notificationSettingsFragment);
  }

  @NonNull
  public static NavDirections actionProfileFragmentToManageAddressFragment() {
    return new ActionOnlyNavDirections(R.id.action_ProfileFragmentTo_manageAddressFragment);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @NonNull Doctor provider, @Nullable String type,
      @NonNull Symptom symptom, @NonNull PatientAnswers patientAnswers, int initialAppointmentId) {
    // Forwards the six arguments in order; only type may be null.
    return NavGraphProfileDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String firstName,
      @NonNull String lastName, @NonNull String civilId) {
    // The five strings are forwarded in the order given.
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
  public static NavGraphDirections.OpenWebView openWebView(@Nullable String url) {
    // url may be null.
    return NavGraphProfileDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphProfileDirections.openConsultations(personId);
  }

  /**
   * This global action differs from actionProfileToWhoNeedsCare: it has another action id, though
   * both take isUrgent and isMentalHealth.
   */
  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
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

  /**
   * A typed NavDirections for the profile-to-who-needs-care action: holds the two flags and
   * reports a fixed action id.
   */
  public static class ActionProfileToWhoNeedsCare implements NavDirections {
    /**
     * Keyed by the argument names used in the Bundle; the constructor always puts both keys.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionProfileToWhoNeedsCare.
     */
    private ActionProfileToWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
      this.arguments.put("isUrgent", isUrgent);
      this.arguments.put("isMentalHealth", isMentalHealth);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProfileToWhoNeedsCare setIsUrgent(boolean isUrgent) {
      // Overwrites the stored flag and returns the same object for chaining.
      this.arguments.put("isUrgent", isUrgent);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProfileToWhoNeedsCare setIsMentalHealth(boolean isMentalHealth) {
      this.arguments.put("isMentalHealth", isMentalHealth);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call, writing each flag under its own name; since both keys
      // are always set, both booleans appear in the result.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isUrgent")) {
        boolean isUrgent = (boolean) arguments.get("isUrgent");
        __result.putBoolean("isUrgent", isUrgent);
      }
      if (arguments.containsKey("isMentalHealth")) {
        boolean isMentalHealth = (boolean) arguments.get("isMentalHealth");
        __result.putBoolean("isMentalHealth", isMentalHealth);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsUrgent() {
      // Unboxes the stored Boolean; the key is always present.
      return (boolean) arguments.get("isUrgent");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsMentalHealth() {
      return (boolean) arguments.get("isMentalHealth");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProfileToWhoNeedsCare that = (ActionProfileToWhoNeedsCare) object;
      // Compares presence and then value for each flag, then the action id.
      if (arguments.containsKey("isUrgent") != that.arguments.containsKey("isUrgent")) {
        return false;
      }
      if (getIsUrgent() != that.getIsUrgent()) {
        return false;
      }
      if (arguments.containsKey("isMentalHealth") != that.arguments.containsKey("isMentalHealth")) {
        return false;
      }
      if (getIsMentalHealth() != that.getIsMentalHealth()) {
        return false;
      }
      // The same class means the same fixed id, so this check never fails once the class test has
      // passed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: isUrgent true and isMentalHealth false give 31*1+1 = 32, then 31*32+0 = 992, then
      // 31*992 = 30752 plus the action id.
      result = 31 * result + (getIsUrgent() ? 1 : 0);
      result = 31 * result + (getIsMentalHealth() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileToWhoNeedsCare(actionId=" + getActionId() + "){"
          + "isUrgent=" + getIsUrgent()
          + ", isMentalHealth=" + getIsMentalHealth()
          + "}";
    }

    @Override
    public int getActionId() {
      // The same for every instance, whatever the flags hold.
      return R.id.action_profile_to_whoNeedsCare;
    }
  }
}
