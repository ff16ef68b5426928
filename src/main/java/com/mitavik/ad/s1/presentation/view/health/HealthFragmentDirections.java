/*
 * Builds the navigation actions for leaving the health screen. Twelve picker routes are plain
 * ActionOnlyNavDirections that carry only an action id. The consultation route uses the nested
 * class below: it keeps person_id in a map and copies it into a Bundle when the navigation library
 * asks for arguments. The global routes simply forward to NavGraphHealthDirections with their
 * arguments untouched. No state is shared between calls, and each factory returns a new or
 * forwarded object.
 */
package com.mitavik.ad.s1.presentation.view.health;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphHealthDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.util.HashMap;

public class HealthFragmentDirections {
  /**
   * The private constructor prevents instances, so callers reach every route through the static
   * factories.
   */
  private HealthFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHealthFragmentToWeightPicker() {
    // ActionOnlyNavDirections carries no arguments, so the weight picker, like the other eleven
    // pickers below, receives an empty argument bundle. Passing data to a picker would need an
    // argument-carrying class like the consultation one.
    return new ActionOnlyNavDirections(R.id.action_healthFragment_to_weightPicker);
  }

  @NonNull
  public static NavDirections actionHealthFragmentToHeightPicker() {
    return new ActionOnlyNavDirections(R.id.action_healthFragment_to_heightPicker);
  }

  @NonNull
  public static NavDirections actionHealthFragmentToAlcoholPicker() {
    return new ActionOnlyNavDirections(R.id.action_healthFragment_to_alcoholPicker);
  }

  @NonNull
  public static NavDirections actionHealthFragmentToAllergiesPicker() {
    return new ActionOnlyNavDirections(R.id.action_healthFragment_to_allergiesPicker);
  }

  @NonNull
  public static NavDirections actionHealthFragmentToSmokingPicker() {
    return new ActionOnlyNavDirections(R.id.action_healthFragment_to_smokingPicker);
  }

  @NonNull
  public static NavDirections actionHealthFragmentToVaccationsPicker() {
    return new ActionOnlyNavDirections(R.id.action_healthFragment_to_vaccationsPicker);
  }

  @NonNull
  public static NavDirections actionHealthFragmentToMedicalProblemsPicker() {
    return new ActionOnlyNavDirections(R.id.action_healthFragment_to_medicalProblemsPicker);
  }

  @NonNull
  public static NavDirections actionHealthFragmentToMedicationsPicker() {
    return new ActionOnlyNavDirections(R.id.action_healthFragment_to_medicationsPicker);
  }

  @NonNull
  public static NavDirections actionHealthFragmentToRecreationalDrugsFirstPicker() {
    return new ActionOnlyNavDirections(R.id.action_healthFragment_to_recreationalDrugsFirstPicker);
  }

  @NonNull
  public static NavDirections actionHealthFragmentToBloodPicker() {
    return new ActionOnlyNavDirections(R.id.action_healthFragment_to_bloodPicker);
  }

  @NonNull
  public static NavDirections actionHealthFragmentToHeadPicker() {
    return new ActionOnlyNavDirections(R.id.action_healthFragment_to_headPicker);
  }

  @NonNull
  public static NavDirections actionHealthFragmentToUserPicker() {
    return new ActionOnlyNavDirections(R.id.action_healthFragment_to_userPicker);
  }

  @NonNull
  public static ActionHealthFragmentToConsultationFragment actionHealthFragmentToConsultationFragment(
      int personId) {
    // Returns the concrete nested type instead of plain NavDirections so callers can still chain
    // setPersonId before navigating.
    return new ActionHealthFragmentToConsultationFragment(personId);
  }

  @NonNull
  public static NavDirections actionGlobalChatNav() {
    // This and the following global routes return exactly what NavGraphHealthDirections builds, so
    // their argument handling and action ids live there, not here.
    return NavGraphHealthDirections.actionGlobalChatNav();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @NonNull Doctor provider, @NonNull String type,
      @NonNull Symptom symptom, @NonNull PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphHealthDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * civilId is the only argument that may be null; the other four strings must be non-null.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(@NonNull String birthday,
      @NonNull String gender, @NonNull String firstName, @NonNull String lastName,
      @Nullable String civilId) {
    return NavGraphHealthDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphHealthDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphHealthDirections.actionGlobalChat();
  }

  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    return NavGraphHealthDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphHealthDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
    return NavGraphHealthDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphHealthDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphHealthDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphHealthDirections.actionGlobalWaitingFragment();
  }

  /**
   * Navigation action to the consultation screen that carries one int argument, person_id, under
   * the same key in both its map and its Bundle.
   */
  public static class ActionHealthFragmentToConsultationFragment implements NavDirections {
    /**
     * This raw map holds the person id as an autoboxed Integer. The getters unbox it with an (int)
     * cast.
     */
    private final HashMap arguments = new HashMap();

    private ActionHealthFragmentToConsultationFragment(int personId) {
      // The only constructor always stores person_id, and nothing removes it, so every containsKey
      // check below is true for instances built through this class.
      this.arguments.put("person_id", personId);
    }

    @NonNull
    public ActionHealthFragmentToConsultationFragment setPersonId(int personId) {
      // Overwrites the stored id instead of adding a second entry. Returning this allows chaining,
      // for example actionHealthFragmentToConsultationFragment(3).setPersonId(5) ends with 5.
      this.arguments.put("person_id", personId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so an id changed with setPersonId after one call
      // shows up in the next.
      Bundle __result = new Bundle();
      if (arguments.containsKey("person_id")) {
        // Unboxes the stored Integer back to a primitive before it goes into the Bundle with
        // putInt.
        int personId = (int) arguments.get("person_id");
        __result.putInt("person_id", personId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_healthFragment_to_consultationFragment;
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHealthFragmentToConsultationFragment that = (ActionHealthFragmentToConsultationFragment) object;
      // Compares key presence first, then the id value, then the action id. Two actions are equal
      // only when all three match.
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // This uses the usual 31-multiplier mix. For personId 7, result becomes 31*1+7 = 38, and
      // then 31*38 plus the action id, which is 1178 plus that id.
      result = 31 * result + getPersonId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // For personId 7 this gives
      // "ActionHealthFragmentToConsultationFragment(actionId=<id>){personId=7}", with the numeric
      // action id in place of <id>.
      return "ActionHealthFragmentToConsultationFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + "}";
    }
  }
}
