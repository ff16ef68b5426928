/*
 * Provides the navigation actions that leave the symptoms bottom sheet. Two actions belong to this
 * screen: one leads to the providers screen and one to the emergency screen. Each is a
 * NavDirections object whose constructor stores its arguments in a HashMap, whose chainable
 * setters overwrite those arguments on the same instance, and whose getArguments turns them into a
 * Bundle paired with a fixed action id. The remaining static methods pass their arguments
 * unchanged to NavGraphDirections for the app-wide global actions, so callers can reach those
 * actions through this one class.
 */
package com.mitavik.ad.s1.presentation.view.symptoms;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphDirections.ActionGlobalDateTimeDialog;
import com.mitavik.ad.s1.NavGraphDirections.ActionGlobalNavGraphScaning;
import com.mitavik.ad.s1.NavGraphDirections.OpenConsultations;
import com.mitavik.ad.s1.NavGraphDirections.OpenWebView;
import com.mitavik.ad.s1.NavGraphDirections.OpenWhoNeedsCare;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.specialties.Specialty;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentSymptomsBottomSheetDirections {
  /**
   * Has no instances and exists only for its static factories.
   */
  private FragmentSymptomsBottomSheetDirections() {
  }

  /**
   * This factory is the only way to obtain the action, because the constructor is private. Only
   * type is checked for null; symptom, specialty and patientAnswers may be null.
   */
  @NonNull
  public static ActionFragmentSymptomsBottomSheetToProvidersFragment actionFragmentSymptomsBottomSheetToProvidersFragment(
      int personId, Symptom symptom, Specialty specialty, @NonNull String type,
      PatientAnswers patientAnswers) {
    return new ActionFragmentSymptomsBottomSheetToProvidersFragment(personId, symptom, specialty, type, patientAnswers);
  }

  /**
   * Here symptom is a required String and problemSymptom is the optional Symptom object. They are
   * separate arguments stored under different keys.
   */
  @NonNull
  public static ActionFragmentSymptomsBottomSheetToEmergency actionFragmentSymptomsBottomSheetToEmergency(
      int id, int personId, @NonNull String symptom, Symptom problemSymptom) {
    return new ActionFragmentSymptomsBottomSheetToEmergency(id, personId, symptom, problemSymptom);
  }

  /**
   * Same object NavGraphDirections.actionGlobalDateTimeDialog returns for these arguments.
   */
  @NonNull
  public static ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId, Doctor provider,
      @NonNull String type, Symptom symptom, PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * Only birthday is required; the other four strings are forwarded even when null.
   */
  @NonNull
  public static ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(@NonNull String birthday,
      @Nullable String gender, @Nullable String firstName, @Nullable String lastName,
      @Nullable String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * Global actions with no arguments come back as plain NavDirections, since there is nothing to
   * set on them.
   */
  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphDirections.actionGlobalChat();
  }

  @NonNull
  public static OpenWebView openWebView(@NonNull String url) {
    return NavGraphDirections.openWebView(url);
  }

  @NonNull
  public static OpenConsultations openConsultations(int personId) {
    return NavGraphDirections.openConsultations(personId);
  }

  @NonNull
  public static OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
    return NavGraphDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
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

  public static class ActionFragmentSymptomsBottomSheetToProvidersFragment implements NavDirections {
    /**
     * Keyed by bundle name: the personId argument is stored and written under "person_id", so the
     * key string, not the Java name, is what ends up in the Bundle.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionFragmentSymptomsBottomSheetToProvidersFragment(int personId, Symptom symptom,
        Specialty specialty, @NonNull String type, PatientAnswers patientAnswers) {
      // The nullable objects are stored even when they are null, so all five keys always exist and
      // getArguments later writes each one.
      this.arguments.put("person_id", personId);
      this.arguments.put("symptom", symptom);
      this.arguments.put("specialty", specialty);
      // A throw here comes after three entries have been put, but the half-filled object is
      // discarded because the constructor never returns it.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      this.arguments.put("patientAnswers", patientAnswers);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFragmentSymptomsBottomSheetToProvidersFragment setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFragmentSymptomsBottomSheetToProvidersFragment setSymptom(Symptom symptom) {
      this.arguments.put("symptom", symptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFragmentSymptomsBottomSheetToProvidersFragment setSpecialty(Specialty specialty) {
      this.arguments.put("specialty", specialty);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFragmentSymptomsBottomSheetToProvidersFragment setType(@NonNull String type) {
      // Keeps "type" non-null, so getType can be declared @NonNull.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFragmentSymptomsBottomSheetToProvidersFragment setPatientAnswers(
        PatientAnswers patientAnswers) {
      this.arguments.put("patientAnswers", patientAnswers);
      return this;
    }

    /**
     * Builds a fresh Bundle on each call, so editing the returned Bundle does not change this
     * action's stored arguments.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __result.putInt("person_id", personId);
      }
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        // The choice depends on the class, not the value: Symptom goes in as Parcelable if it
        // implements Parcelable, and otherwise as Serializable. A null value always takes the
        // Parcelable branch, which leaves "symptom" mapped to null.
        if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
          __result.putParcelable("symptom", (Parcelable) Parcelable.class.cast(symptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __result.putSerializable("symptom", (Serializable) Serializable.class.cast(symptom));
        } else {
          // Reached only when Symptom is neither Parcelable nor Serializable. The failure surfaces
          // when the arguments are read, not when the action is created.
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("specialty")) {
        Specialty specialty = (Specialty) arguments.get("specialty");
        // Same rule as for symptom, applied to Specialty under the "specialty" key.
        if (Parcelable.class.isAssignableFrom(Specialty.class) || specialty == null) {
          __result.putParcelable("specialty", (Parcelable) Parcelable.class.cast(specialty));
        } else if (Serializable.class.isAssignableFrom(Specialty.class)) {
          __result.putSerializable("specialty", (Serializable) Serializable.class.cast(specialty));
        } else {
          throw new UnsupportedOperationException(Specialty.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      if (arguments.containsKey("patientAnswers")) {
        PatientAnswers patientAnswers = (PatientAnswers) arguments.get("patientAnswers");
        // Same rule applied to PatientAnswers; a null value is written as a null Parcelable entry.
        if (Parcelable.class.isAssignableFrom(PatientAnswers.class) || patientAnswers == null) {
          __result.putParcelable("patientAnswers", (Parcelable) Parcelable.class.cast(patientAnswers));
        } else if (Serializable.class.isAssignableFrom(PatientAnswers.class)) {
          __result.putSerializable("patientAnswers", (Serializable) Serializable.class.cast(patientAnswers));
        } else {
          throw new UnsupportedOperationException(PatientAnswers.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    /**
     * Unboxes the stored Integer. The constructor always puts "person_id", so this cast never sees
     * null.
     */
    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }

    @SuppressWarnings("unchecked")
    public Specialty getSpecialty() {
      return (Specialty) arguments.get("specialty");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    public PatientAnswers getPatientAnswers() {
      return (PatientAnswers) arguments.get("patientAnswers");
    }

    /**
     * Requires the exact same class. Each argument is compared on key presence and then on value,
     * with a null-aware equals for the objects. The action id is compared last; it is constant for
     * this class.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionFragmentSymptomsBottomSheetToProvidersFragment that = (ActionFragmentSymptomsBottomSheetToProvidersFragment) object;
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("symptom") != that.arguments.containsKey("symptom")) {
        return false;
      }
      if (getSymptom() != null ? !getSymptom().equals(that.getSymptom()) : that.getSymptom() != null) {
        return false;
      }
      if (arguments.containsKey("specialty") != that.arguments.containsKey("specialty")) {
        return false;
      }
      if (getSpecialty() != null ? !getSpecialty().equals(that.getSpecialty()) : that.getSpecialty() != null) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (arguments.containsKey("patientAnswers") != that.arguments.containsKey("patientAnswers")) {
        return false;
      }
      if (getPatientAnswers() != null ? !getPatientAnswers().equals(that.getPatientAnswers()) : that.getPatientAnswers() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Worked example: for personId 3, null symptom and specialty, type "a" (hash 97) and null
     * patientAnswers, the steps give 34, 1054, 32674, 1012991, 31402721. The last step is 31 times
     * that value plus the action id, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getPersonId();
      result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
      result = 31 * result + (getSpecialty() != null ? getSpecialty().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getPatientAnswers() != null ? getPatientAnswers().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFragmentSymptomsBottomSheetToProvidersFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", symptom=" + getSymptom()
          + ", specialty=" + getSpecialty()
          + ", type=" + getType()
          + ", patientAnswers=" + getPatientAnswers()
          + "}";
    }

    /**
     * Returns the same resource id for every instance, and navigation pairs it with getArguments.
     */
    @Override
    public int getActionId() {
      return R.id.action_fragmentSymptomsBottomSheet_to_providersFragment;
    }
  }

  /**
   * Carries two ints, a required String under "symptom" and an optional Symptom object under
   * "problem_symptom".
   */
  public static class ActionFragmentSymptomsBottomSheetToEmergency implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionFragmentSymptomsBottomSheetToEmergency(int id, int personId, @NonNull String symptom,
        Symptom problemSymptom) {
      // The ints and problemSymptom are stored without checks; only the symptom string is
      // null-checked.
      this.arguments.put("id", id);
      this.arguments.put("person_id", personId);
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
      this.arguments.put("problem_symptom", problemSymptom);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFragmentSymptomsBottomSheetToEmergency setId(int id) {
      this.arguments.put("id", id);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFragmentSymptomsBottomSheetToEmergency setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFragmentSymptomsBottomSheetToEmergency setSymptom(@NonNull String symptom) {
      // Keeps "symptom" non-null to match the @NonNull getter, just as the constructor does.
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFragmentSymptomsBottomSheetToEmergency setProblemSymptom(Symptom problemSymptom) {
      // Accepts null, which getArguments then writes as a null Parcelable entry.
      this.arguments.put("problem_symptom", problemSymptom);
      return this;
    }

    /**
     * "symptom" is written with putString, while the Symptom object goes under "problem_symptom"
     * through the Parcelable-or-Serializable choice. A reader must use the matching getter for
     * each key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        int id = (int) arguments.get("id");
        __result.putInt("id", id);
      }
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __result.putInt("person_id", personId);
      }
      if (arguments.containsKey("symptom")) {
        String symptom = (String) arguments.get("symptom");
        __result.putString("symptom", symptom);
      }
      if (arguments.containsKey("problem_symptom")) {
        Symptom problemSymptom = (Symptom) arguments.get("problem_symptom");
        // The branch is chosen by class, not by value: a null problemSymptom always takes the
        // Parcelable branch.
        if (Parcelable.class.isAssignableFrom(Symptom.class) || problemSymptom == null) {
          __result.putParcelable("problem_symptom", (Parcelable) Parcelable.class.cast(problemSymptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __result.putSerializable("problem_symptom", (Serializable) Serializable.class.cast(problemSymptom));
        } else {
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getId() {
      return (int) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSymptom() {
      return (String) arguments.get("symptom");
    }

    @SuppressWarnings("unchecked")
    public Symptom getProblemSymptom() {
      return (Symptom) arguments.get("problem_symptom");
    }

    /**
     * Compares id, person_id, symptom and problem_symptom on presence and then value, and the
     * action id last, in the same pattern as the providers action.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionFragmentSymptomsBottomSheetToEmergency that = (ActionFragmentSymptomsBottomSheetToEmergency) object;
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      if (getId() != that.getId()) {
        return false;
      }
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("symptom") != that.arguments.containsKey("symptom")) {
        return false;
      }
      if (getSymptom() != null ? !getSymptom().equals(that.getSymptom()) : that.getSymptom() != null) {
        return false;
      }
      if (arguments.containsKey("problem_symptom") != that.arguments.containsKey("problem_symptom")) {
        return false;
      }
      if (getProblemSymptom() != null ? !getProblemSymptom().equals(that.getProblemSymptom()) : that.getProblemSymptom() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Worked example: for id 1 and personId 2, the steps give 31+1=32 and then 31*32+2=994, before
     * the symptom hash, the problemSymptom hash and the action id are folded in.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getId();
      result = 31 * result + getPersonId();
      result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
      result = 31 * result + (getProblemSymptom() != null ? getProblemSymptom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFragmentSymptomsBottomSheetToEmergency(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + ", personId=" + getPersonId()
          + ", symptom=" + getSymptom()
          + ", problemSymptom=" + getProblemSymptom()
          + "}";
    }

    /**
     * This fixed resource id is also folded into equals and hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_fragmentSymptomsBottomSheet_to_emergency;
    }
  }
}
