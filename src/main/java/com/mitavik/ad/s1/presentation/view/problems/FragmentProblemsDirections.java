/*
 * Builds the navigation requests that leave the problems screen and hands them to the Android
 * Navigation component. Each static factory either builds one of six nested action objects or
 * forwards to a global action in NavGraphDirections. Each nested action keeps its arguments in a
 * private map keyed by the Bundle keys. Setters can change those arguments after construction, and
 * getArguments copies them into a Bundle when the navigator asks for it. The action's id comes
 * from a fixed R.id constant, and equals, hashCode and toString all read the same map, so two
 * actions with equal arguments and the same id compare equal.
 */
package com.mitavik.ad.s1.presentation.view.problems;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.specialties.Specialty;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Callers start from the static methods here and never construct an action directly, because every
 * nested action constructor is private.
 */
public class FragmentProblemsDirections {
  /**
   * The private constructor keeps the class from being instantiated. Everything it offers is
   * static, so an instance would serve no purpose.
   */
  private FragmentProblemsDirections() {
  }

  @NonNull
  public static ActionUrgentProblemsToEmergency actionUrgentProblemsToEmergency(int id,
      int personId, String symptom, Symptom problemSymptom) {
    return new ActionUrgentProblemsToEmergency(id, personId, symptom, problemSymptom);
  }

  /**
   * symptom may be null and is stored as given. Only a null type is rejected, with
   * IllegalArgumentException from the constructor.
   */
  @NonNull
  public static ActionSpecialistsAppointmentsToSpecialtiesFragment actionSpecialistsAppointmentsToSpecialtiesFragment(
      int personId, Symptom symptom, @NonNull String type) {
    return new ActionSpecialistsAppointmentsToSpecialtiesFragment(personId, symptom, type);
  }

  /**
   * Holds only a primitive and a non-null String, so the resulting action can never fail later
   * while its Bundle is being built.
   */
  @NonNull
  public static ActionAppointmentUrgentProblemsFragmentToComplaintPickerFragment actionAppointmentUrgentProblemsFragmentToComplaintPickerFragment(
      int personId, @NonNull String type) {
    return new ActionAppointmentUrgentProblemsFragmentToComplaintPickerFragment(personId, type);
  }

  /**
   * Only type is checked for null. symptom, specialty and patientAnswers may each be null, and a
   * null one still lands in the Bundle under its key.
   */
  @NonNull
  public static ActionAppointmentUrgentProblemsFragmentToProvidersFragment actionAppointmentUrgentProblemsFragmentToProvidersFragment(
      int personId, Symptom symptom, Specialty specialty, @NonNull String type,
      PatientAnswers patientAnswers) {
    return new ActionAppointmentUrgentProblemsFragmentToProvidersFragment(personId, symptom, specialty, type, patientAnswers);
  }

  /**
   * This is the only factory here that requires a non-null Symptom. The constructor checks symptom
   * before type, so when both are null the error message names symptom.
   */
  @NonNull
  public static ActionAppointmentUrgentProblemsFragmentToWriteOtherDialog actionAppointmentUrgentProblemsFragmentToWriteOtherDialog(
      int personId, @NonNull Symptom symptom, @NonNull String type) {
    return new ActionAppointmentUrgentProblemsFragmentToWriteOtherDialog(personId, symptom, type);
  }

  /**
   * Rejects a null category before storing anything. urgent and personalId are primitives and so
   * always have a value.
   */
  @NonNull
  public static ActionAppointmentUrgentProblemsFragmentToFragmentSymptomsBottomSheet actionAppointmentUrgentProblemsFragmentToFragmentSymptomsBottomSheet(
      @NonNull SymptomCategory category, boolean urgent, int personalId) {
    return new ActionAppointmentUrgentProblemsFragmentToFragmentSymptomsBottomSheet(category, urgent, personalId);
  }

  /**
   * Forwards all arguments unchanged to the global action of the same name. That argument list is
   * defined by NavGraphDirections.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, Doctor provider, @NonNull String type, Symptom symptom,
      PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom,
        patientAnswers, initialAppointmentId);
  }

  /**
   * This method and the ones after it add no logic. They return whatever NavGraphDirections
   * returns, so code holding only this class can also reach the global destinations.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String firstName, @NonNull String lastName,
      @NonNull String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * Global actions without arguments come back as a plain NavDirections rather than a dedicated
   * subtype, since there is nothing to set on them.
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
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    return NavGraphDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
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

  /**
   * Carries four arguments, keyed "id", "person_id", "symptom" and "problem_symptom". Only the
   * String symptom is required to be non-null.
   */
  public static class ActionUrgentProblemsToEmergency implements NavDirections {
    /**
     * The map is raw, so values come out as Object and are cast back by the getters. The
     * constructor stores every key and nothing ever removes one, so each key is present for the
     * object's whole life.
     */
    private final HashMap arguments = new HashMap();

    /**
     * id and person_id are stored before symptom is checked. If the check throws, the half-filled
     * object is never returned, so no caller ever sees it.
     */
    private ActionUrgentProblemsToEmergency(int id, int personId, String symptom,
        Symptom problemSymptom) {
      arguments.put("id", id);
      arguments.put("person_id", personId);
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      arguments.put("symptom", symptom);
      arguments.put("problem_symptom", problemSymptom);
    }

    /**
     * Each setter replaces the stored value and returns this, so several calls can be chained onto
     * the factory result before navigating.
     */
    @NonNull
    public ActionUrgentProblemsToEmergency setId(int id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    public ActionUrgentProblemsToEmergency setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    /**
     * Repeats the constructor's null check, so a setter cannot break the rule that symptom is
     * never null.
     */
    @NonNull
    public ActionUrgentProblemsToEmergency setSymptom(@NonNull String symptom) {
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
      return this;
    }

    /**
     * No null check here, so problemSymptom can be cleared after construction. getArguments still
     * writes the key, with a null value.
     */
    @NonNull
    public ActionUrgentProblemsToEmergency setProblemSymptom(Symptom problemSymptom) {
      this.arguments.put("problem_symptom", problemSymptom);
      return this;
    }

    /**
     * The navigator calls this to get a fresh Bundle. Mutating the returned Bundle therefore does
     * not change this action, and later setter calls do not change a Bundle already returned.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Every key is put by the constructor, so these containsKey guards pass for every instance.
      // Keys are written in the same order they were declared.
      if (arguments.containsKey("id")) {
        int id = (int) arguments.get("id");
        __outBundle.putInt("id", id);
      }
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __outBundle.putInt("person_id", personId);
      }
      if (arguments.containsKey("symptom")) {
        String symptom = (String) arguments.get("symptom");
        __outBundle.putString("symptom", symptom);
      }
      if (arguments.containsKey("problem_symptom")) {
        Symptom problemSymptom = (Symptom) arguments.get("problem_symptom");
        // The branch depends on the declared class Symptom, not on the runtime object, so it picks
        // the same path on every call. A null value always goes through putParcelable, because
        // Class.cast(null) returns null whatever the class.
        if (Parcelable.class.isAssignableFrom(Symptom.class) || problemSymptom == null) {
          __outBundle.putParcelable("problem_symptom", (Parcelable) Parcelable.class.cast(problemSymptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __outBundle.putSerializable("problem_symptom", (Serializable) Serializable.class.cast(problemSymptom));
        } else {
          // Reached only for a non-null value whose class is neither Parcelable nor Serializable.
          // In that case the failure appears when the Bundle is built, not when the action is
          // created.
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    /**
     * Unboxes the stored Integer. This cannot hit a missing key, because the constructor always
     * stores "id".
     */
    public int getId() {
      return (int) arguments.get("id");
    }

    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getSymptom() {
      return (String) arguments.get("symptom");
    }

    public Symptom getProblemSymptom() {
      return (Symptom) arguments.get("problem_symptom");
    }

    /**
     * Field by field, the check first compares whether each key is present and then compares its
     * value. The action ids are compared last.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionUrgentProblemsToEmergency that = (ActionUrgentProblemsToEmergency) object;
      // Both sides always hold this key, so this comparison never returns false in practice. The
      // value comparison that follows is what decides the result.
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
      // A null-safe String comparison: two null symptoms count as equal, and a null never matches
      // a non-null. In practice symptom is never null here.
      if (getSymptom() != null ? !getSymptom().equals(that.getSymptom()) : that.getSymptom() != null) {
        return false;
      }
      if (arguments.containsKey("problem_symptom") != that.arguments.containsKey("problem_symptom")) {
        return false;
      }
      // The result depends on how Symptom defines equals. If it does not override equals, two
      // distinct but identical Symptom objects compare unequal.
      if (getProblemSymptom() != null ? !getProblemSymptom().equals(that.getProblemSymptom()) : that.getProblemSymptom() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the fields with a multiplier of 31 and lets int overflow wrap silently. For
     * example, id=1 and personId=2 give 31*1+1=32, then 31*32+2=994, before the symptom and
     * problemSymptom hashes are mixed in. A null problemSymptom adds 0.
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

    /**
     * Reads every value through its getter, so the text shows null for a cleared problemSymptom
     * rather than throwing.
     */
    @Override
    public String toString() {
      return "ActionUrgentProblemsToEmergency(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + ", personId=" + getPersonId()
          + ", symptom=" + getSymptom()
          + ", problemSymptom=" + getProblemSymptom()
          + "}";
    }

    /**
     * Returns the same resource id for every instance. This is the id the navigator uses to find
     * the action in the graph.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_urgentProblems_to_emergency;
    }
  }

  /**
   * Carries person_id, a nullable Symptom and a required type String. It is the only action in
   * this file whose name does not start from the urgent-problems screen.
   */
  public static class ActionSpecialistsAppointmentsToSpecialtiesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * person_id and symptom are stored before type is checked, and a null type aborts construction
     * with IllegalArgumentException.
     */
    private ActionSpecialistsAppointmentsToSpecialtiesFragment(int personId, Symptom symptom,
        @NonNull String type) {
      arguments.put("person_id", personId);
      arguments.put("symptom", symptom);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("type", type);
    }

    @NonNull
    public ActionSpecialistsAppointmentsToSpecialtiesFragment setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    /**
     * Unlike in the WriteOtherDialog action, symptom here may be set to null, and getArguments
     * then writes a null Parcelable.
     */
    @NonNull
    public ActionSpecialistsAppointmentsToSpecialtiesFragment setSymptom(Symptom symptom) {
      this.arguments.put("symptom", symptom);
      return this;
    }

    @NonNull
    public ActionSpecialistsAppointmentsToSpecialtiesFragment setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Writes person_id as an int, symptom through the Parcelable-or-Serializable choice, and
      // type as a String. A Symptom class that supports neither only fails if the stored value is
      // non-null.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __outBundle.putInt("person_id", personId);
      }
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        // A null symptom short-circuits to putParcelable before Symptom's own type is considered.
        // A cleared symptom therefore never reaches the UnsupportedOperationException branch.
        if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
          __outBundle.putParcelable("symptom", (Parcelable) Parcelable.class.cast(symptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __outBundle.putSerializable("symptom", (Serializable) Serializable.class.cast(symptom));
        } else {
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __outBundle.putString("type", type);
      }
      return __outBundle;
    }

    /**
     * The constructor always stores person_id, so this unboxing cannot throw for a missing key.
     */
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getType() {
      return (String) arguments.get("type");
    }

    /**
     * Two actions of this class are equal when person_id, symptom and type all match. symptom
     * equality depends on Symptom's own equals.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSpecialistsAppointmentsToSpecialtiesFragment that = (ActionSpecialistsAppointmentsToSpecialtiesFragment) object;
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
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * A null symptom contributes 0. type is never null, so its String hash is always mixed in.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getPersonId();
      result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSpecialistsAppointmentsToSpecialtiesFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", symptom=" + getSymptom()
          + ", type=" + getType()
          + "}";
    }

    /**
     * This id identifies the action in the navigation graph, and equals and hashCode both include
     * it.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_specialistsAppointments_to_specialtiesFragment;
    }
  }

  /**
   * The smallest action here: an int person_id and a required type String, with no object
   * arguments that would need Parcelable or Serializable handling.
   */
  public static class ActionAppointmentUrgentProblemsFragmentToComplaintPickerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both values are known valid once the constructor returns, since person_id is a primitive and
     * type has just been checked.
     */
    private ActionAppointmentUrgentProblemsFragmentToComplaintPickerFragment(int personId,
        @NonNull String type) {
      arguments.put("person_id", personId);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("type", type);
    }

    @NonNull
    public ActionAppointmentUrgentProblemsFragmentToComplaintPickerFragment setPersonId(
        int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @NonNull
    public ActionAppointmentUrgentProblemsFragmentToComplaintPickerFragment setType(
        @NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    /**
     * Only putInt and putString are used here, so unlike the other actions this method has no path
     * that throws.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __outBundle.putInt("person_id", personId);
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __outBundle.putString("type", type);
      }
      return __outBundle;
    }

    /**
     * Returns the stored person_id, which the constructor always sets, so the cast never meets a
     * null.
     */
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getType() {
      return (String) arguments.get("type");
    }

    /**
     * Equality reduces to matching person_id and type, because the class check and the fixed
     * action id leave nothing else to differ.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAppointmentUrgentProblemsFragmentToComplaintPickerFragment that = (ActionAppointmentUrgentProblemsFragmentToComplaintPickerFragment) object;
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * For example, personId=5 and type "A" give 31*1+5=36, then 31*36+65=1181 (65 being the String
     * hash of "A"), then 31*1181=36611 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getPersonId();
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Produces the class name, the action id and both arguments in the same order that
     * getArguments writes them.
     */
    @Override
    public String toString() {
      return "ActionAppointmentUrgentProblemsFragmentToComplaintPickerFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", type=" + getType()
          + "}";
    }

    /**
     * The constant is fixed for the class, so every instance reports the same action.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_appointmentUrgentProblemsFragment_to_complaintPickerFragment;
    }
  }

  /**
   * Carries five arguments. symptom, specialty and patientAnswers are optional objects, while type
   * is required. The "patientAnswers" key is camelCase, unlike the snake_case "person_id", so the
   * receiving side must look up these exact spellings.
   */
  public static class ActionAppointmentUrgentProblemsFragmentToProvidersFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The three object arguments are stored without checks. Only type is validated, after
     * person_id, symptom and specialty have already been put.
     */
    private ActionAppointmentUrgentProblemsFragmentToProvidersFragment(int personId,
        Symptom symptom, Specialty specialty, @NonNull String type, PatientAnswers patientAnswers) {
      arguments.put("person_id", personId);
      arguments.put("symptom", symptom);
      arguments.put("specialty", specialty);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("type", type);
      arguments.put("patientAnswers", patientAnswers);
    }

    @NonNull
    public ActionAppointmentUrgentProblemsFragmentToProvidersFragment setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @NonNull
    public ActionAppointmentUrgentProblemsFragmentToProvidersFragment setSymptom(Symptom symptom) {
      this.arguments.put("symptom", symptom);
      return this;
    }

    /**
     * Accepts null, and getArguments then writes a null Parcelable under "specialty".
     */
    @NonNull
    public ActionAppointmentUrgentProblemsFragmentToProvidersFragment setSpecialty(
        Specialty specialty) {
      this.arguments.put("specialty", specialty);
      return this;
    }

    @NonNull
    public ActionAppointmentUrgentProblemsFragmentToProvidersFragment setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    /**
     * Accepts null, in which case the key "patientAnswers" is still present in the Bundle with a
     * null value.
     */
    @NonNull
    public ActionAppointmentUrgentProblemsFragmentToProvidersFragment setPatientAnswers(
        PatientAnswers patientAnswers) {
      this.arguments.put("patientAnswers", patientAnswers);
      return this;
    }

    /**
     * Each of the three object arguments goes through its own Parcelable-or-Serializable check.
     * Building the Bundle can therefore stop partway through with UnsupportedOperationException if
     * a non-null value's class supports neither.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __outBundle.putInt("person_id", personId);
      }
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
          __outBundle.putParcelable("symptom", (Parcelable) Parcelable.class.cast(symptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __outBundle.putSerializable("symptom", (Serializable) Serializable.class.cast(symptom));
        } else {
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("specialty")) {
        Specialty specialty = (Specialty) arguments.get("specialty");
        // Same rule as for symptom, but decided by the Specialty class. A null specialty always
        // takes the Parcelable path.
        if (Parcelable.class.isAssignableFrom(Specialty.class) || specialty == null) {
          __outBundle.putParcelable("specialty", (Parcelable) Parcelable.class.cast(specialty));
        } else if (Serializable.class.isAssignableFrom(Specialty.class)) {
          __outBundle.putSerializable("specialty", (Serializable) Serializable.class.cast(specialty));
        } else {
          throw new UnsupportedOperationException(Specialty.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __outBundle.putString("type", type);
      }
      if (arguments.containsKey("patientAnswers")) {
        PatientAnswers patientAnswers = (PatientAnswers) arguments.get("patientAnswers");
        // Decided by the PatientAnswers class. This is the last key written, so if it throws, the
        // Bundle already holding the earlier values is discarded.
        if (Parcelable.class.isAssignableFrom(PatientAnswers.class) || patientAnswers == null) {
          __outBundle.putParcelable("patientAnswers", (Parcelable) Parcelable.class.cast(patientAnswers));
        } else if (Serializable.class.isAssignableFrom(PatientAnswers.class)) {
          __outBundle.putSerializable("patientAnswers", (Serializable) Serializable.class.cast(patientAnswers));
        } else {
          throw new UnsupportedOperationException(PatientAnswers.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }

    public Specialty getSpecialty() {
      return (Specialty) arguments.get("specialty");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getType() {
      return (String) arguments.get("type");
    }

    public PatientAnswers getPatientAnswers() {
      return (PatientAnswers) arguments.get("patientAnswers");
    }

    /**
     * Compares all five arguments in declaration order and returns false at the first mismatch.
     * Null object arguments are equal only to null.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAppointmentUrgentProblemsFragmentToProvidersFragment that = (ActionAppointmentUrgentProblemsFragmentToProvidersFragment) object;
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
     * Each null object argument adds 0 at its step. Two actions that differ only in which of
     * symptom or specialty is null can therefore still hash differently, because 31 weights each
     * position.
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
      return "ActionAppointmentUrgentProblemsFragmentToProvidersFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", symptom=" + getSymptom()
          + ", specialty=" + getSpecialty()
          + ", type=" + getType()
          + ", patientAnswers=" + getPatientAnswers()
          + "}";
    }

    /**
     * Used by the navigator, and also mixed into hashCode and compared in equals.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_appointmentUrgentProblemsFragment_to_providersFragment;
    }
  }

  /**
   * Unlike the other actions that take a Symptom, this one requires it to be non-null, along with
   * type. Both rules are enforced in the constructor and in the setters.
   */
  public static class ActionAppointmentUrgentProblemsFragmentToWriteOtherDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * person_id is put first, then symptom and type are checked in that order. The first null
     * found decides which exception message appears.
     */
    private ActionAppointmentUrgentProblemsFragmentToWriteOtherDialog(int personId,
        @NonNull Symptom symptom, @NonNull String type) {
      arguments.put("person_id", personId);
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      arguments.put("symptom", symptom);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("type", type);
    }

    @NonNull
    public ActionAppointmentUrgentProblemsFragmentToWriteOtherDialog setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @NonNull
    public ActionAppointmentUrgentProblemsFragmentToWriteOtherDialog setSymptom(
        @NonNull Symptom symptom) {
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
      return this;
    }

    @NonNull
    public ActionAppointmentUrgentProblemsFragmentToWriteOtherDialog setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // symptom is never null here, so the Parcelable-or-Serializable choice depends only on the
      // Symptom class. If that class supports neither, every call to this method throws.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __outBundle.putInt("person_id", personId);
      }
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
          __outBundle.putParcelable("symptom", (Parcelable) Parcelable.class.cast(symptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __outBundle.putSerializable("symptom", (Serializable) Serializable.class.cast(symptom));
        } else {
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __outBundle.putString("type", type);
      }
      return __outBundle;
    }

    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    /**
     * Returns the stored Symptom. The null checks in the constructor and setter guarantee it is
     * non-null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getType() {
      return (String) arguments.get("type");
    }

    /**
     * Both symptom and type are never null, so the null branches of the comparisons never decide
     * the outcome.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAppointmentUrgentProblemsFragmentToWriteOtherDialog that = (ActionAppointmentUrgentProblemsFragmentToWriteOtherDialog) object;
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
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Neither object argument can be null here, so both hashes are always mixed in after
     * person_id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getPersonId();
      result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAppointmentUrgentProblemsFragmentToWriteOtherDialog(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", symptom=" + getSymptom()
          + ", type=" + getType()
          + "}";
    }

    /**
     * The action id is constant for the class and is compared last in equals.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_appointmentUrgentProblemsFragment_to_writeOtherDialog;
    }
  }

  /**
   * Carries a required SymptomCategory, a boolean urgent flag and an int under the key
   * "personalId". That key is not "person_id", so code reading it must use this spelling.
   */
  public static class ActionAppointmentUrgentProblemsFragmentToFragmentSymptomsBottomSheet implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * category is checked before anything is stored, so a null category leaves the map untouched
     * before the exception propagates.
     */
    private ActionAppointmentUrgentProblemsFragmentToFragmentSymptomsBottomSheet(
        @NonNull SymptomCategory category, boolean urgent, int personalId) {
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      arguments.put("category", category);
      arguments.put("urgent", urgent);
      arguments.put("personalId", personalId);
    }

    @NonNull
    public ActionAppointmentUrgentProblemsFragmentToFragmentSymptomsBottomSheet setCategory(
        @NonNull SymptomCategory category) {
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
      return this;
    }

    /**
     * The boolean is autoboxed into the map, and getUrgent unboxes it again.
     */
    @NonNull
    public ActionAppointmentUrgentProblemsFragmentToFragmentSymptomsBottomSheet setUrgent(
        boolean urgent) {
      this.arguments.put("urgent", urgent);
      return this;
    }

    /**
     * Stored under "personalId", matching the getter and the Bundle key. The other actions in this
     * file use "person_id" for their person argument.
     */
    @NonNull
    public ActionAppointmentUrgentProblemsFragmentToFragmentSymptomsBottomSheet setPersonalId(
        int personalId) {
      this.arguments.put("personalId", personalId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // category is written first, and because it is never null the serialization choice depends
      // only on SymptomCategory's type. urgent is then written with putBoolean and personalId with
      // putInt.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("category")) {
        SymptomCategory category = (SymptomCategory) arguments.get("category");
        if (Parcelable.class.isAssignableFrom(SymptomCategory.class) || category == null) {
          __outBundle.putParcelable("category", (Parcelable) Parcelable.class.cast(category));
        } else if (Serializable.class.isAssignableFrom(SymptomCategory.class)) {
          __outBundle.putSerializable("category", (Serializable) Serializable.class.cast(category));
        } else {
          throw new UnsupportedOperationException(SymptomCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("urgent")) {
        // Unboxes the stored Boolean. The key is always present, so the cast never meets a null.
        boolean urgent = (boolean) arguments.get("urgent");
        __outBundle.putBoolean("urgent", urgent);
      }
      if (arguments.containsKey("personalId")) {
        int personalId = (int) arguments.get("personalId");
        __outBundle.putInt("personalId", personalId);
      }
      return __outBundle;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SymptomCategory getCategory() {
      return (SymptomCategory) arguments.get("category");
    }

    /**
     * Reads the flag back from the map. Since the constructor always stores urgent, this never
     * fails with a missing key.
     */
    public boolean getUrgent() {
      return (boolean) arguments.get("urgent");
    }

    public int getPersonalId() {
      return (int) arguments.get("personalId");
    }

    /**
     * Compares the category with SymptomCategory's own equals, then the two primitives by value,
     * then the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAppointmentUrgentProblemsFragmentToFragmentSymptomsBottomSheet that = (ActionAppointmentUrgentProblemsFragmentToFragmentSymptomsBottomSheet) object;
      if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
        return false;
      }
      if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
        return false;
      }
      if (arguments.containsKey("urgent") != that.arguments.containsKey("urgent")) {
        return false;
      }
      if (getUrgent() != that.getUrgent()) {
        return false;
      }
      if (arguments.containsKey("personalId") != that.arguments.containsKey("personalId")) {
        return false;
      }
      if (getPersonalId() != that.getPersonalId()) {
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
      // For example, with category hash h, urgent=true and personalId=2, the steps are 31+h, then
      // 31*(31+h)+1, then 31 times that plus 2, then 31 times that plus the action id.
      // urgent=false adds 0 instead of 1.
      result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
      result = 31 * result + (getUrgent() ? 1 : 0);
      result = 31 * result + getPersonalId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the values as stored, so category appears through SymptomCategory's own toString.
      return "ActionAppointmentUrgentProblemsFragmentToFragmentSymptomsBottomSheet(actionId=" + getActionId() + "){"
          + "category=" + getCategory()
          + ", urgent=" + getUrgent()
          + ", personalId=" + getPersonalId()
          + "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      // Identifies the action that opens the symptoms bottom sheet from the urgent-problems
      // screen. This value is what the navigator resolves.
      return R.id.action_appointmentUrgentProblemsFragment_to_fragmentSymptomsBottomSheet;
    }
  }
}
