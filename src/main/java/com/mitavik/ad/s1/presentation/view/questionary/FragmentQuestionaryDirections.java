/*
 * Builds navigation requests that leave the questionnaire screen, each pairing a fixed action id
 * with the argument values its destination expects. The three local action classes have private
 * constructors, so the static factories here are the only way to create them. The other factories
 * hand off to NavGraphDirections for actions shared across the graph. Each local action keeps its
 * values in a raw HashMap whose string keys are also the Bundle keys, and its setters, getters,
 * getArguments, equals, hashCode and toString all read that one map. A caller creates an action,
 * may chain setters to replace values, then passes it to navigation, which reads getActionId and
 * getArguments.
 */
package com.mitavik.ad.s1.presentation.view.questionary;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.appointment.UrgentSummaryData;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.specialties.Specialty;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentQuestionaryDirections {
  /**
   * Private so the class is used only as a holder for its static factories.
   */
  private FragmentQuestionaryDirections() {
  }

  /**
   * The summary data must be non-null: the action's constructor throws IllegalArgumentException
   * for null, so the failure happens here rather than when the Bundle is built.
   */
  @NonNull
  public static ActionQuestionaryToUrgentAppointmentSummary actionQuestionaryToUrgentAppointmentSummary(
      @NonNull UrgentSummaryData summary_data) {
    return new ActionQuestionaryToUrgentAppointmentSummary(summary_data);
  }

  /**
   * Returns an ActionOnlyNavDirections, which carries the action id and an empty argument Bundle,
   * because the describe dialog gets no arguments from this screen.
   */
  @NonNull
  public static NavDirections actionQuestionaryToDescribeDialog() {
    return new ActionOnlyNavDirections(R.id.action_questionary_to_describeDialog);
  }

  /**
   * Only type is checked for null. personId is a primitive, and the three object arguments may be
   * null; null ones are still recorded as present keys and written to the Bundle as null.
   */
  @NonNull
  public static ActionSymptomsQuestionaryToProvidersFragment actionSymptomsQuestionaryToProvidersFragment(
      int personId, @Nullable Symptom symptom, @Nullable Specialty specialty,
      @NonNull String type, @Nullable PatientAnswers patientAnswers) {
    return new ActionSymptomsQuestionaryToProvidersFragment(personId, symptom, specialty, type, patientAnswers);
  }

  /**
   * Every argument is nullable here, unlike actionGlobalNavGraphScaning below, whose parameters
   * are all annotated non-null. Use this one when some identity fields may be missing.
   */
  @NonNull
  public static ActionSymptomsQuestionaryToNavGraphScaning actionSymptomsQuestionaryToNavGraphScaning(
      @Nullable String birthday, @Nullable String gender, @Nullable String first_name,
      @Nullable String last_name, @Nullable String civil_id) {
    return new ActionSymptomsQuestionaryToNavGraphScaning(birthday, gender, first_name, last_name, civil_id);
  }

  /**
   * Forwards unchanged to the graph-wide action so this screen's callers can reach the date and
   * time dialog through this class. Any argument checks are those of NavGraphDirections.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @Nullable Doctor provider, @NonNull String type, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * Takes the same five fields as the local scanning action but annotated non-null, and resolves
   * through NavGraphDirections rather than through this screen's own action.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String first_name,
      @NonNull String last_name, @NonNull String civil_id) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, first_name, last_name, civil_id);
  }

  /**
   * This and the remaining factories are plain pass-throughs to NavGraphDirections, exposing
   * global actions under this class without adding checks or defaults of their own.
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
   * Carries person id, symptom, specialty, type and patient answers to the providers screen. The
   * map holds boxed values, so personId is stored as an Integer and unboxed when read.
   */
  public static class ActionSymptomsQuestionaryToProvidersFragment implements NavDirections {
    /**
     * Raw map shared by every member below. Its string keys double as Bundle keys, so a key
     * renamed in only some methods makes containsKey and get miss the value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * All five keys are put, nulls included, and nothing in this class removes them. The later
     * containsKey checks in getArguments and equals therefore succeed, and getPersonId never
     * unboxes a missing value.
     */
    @SuppressWarnings("unchecked")
    private ActionSymptomsQuestionaryToProvidersFragment(int personId, @Nullable Symptom symptom,
        @Nullable Specialty specialty, @NonNull String type, @Nullable PatientAnswers patientAnswers) {
      this.arguments.put("person_id", personId);
      this.arguments.put("symptom", symptom);
      this.arguments.put("specialty", specialty);
      // The check runs after three puts, but a throw here abandons the half-filled object, so no
      // caller ever receives it.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      this.arguments.put("patientAnswers", patientAnswers);
    }

    /**
     * Each setter overwrites one entry and returns this so calls chain. For example,
     * actionSymptomsQuestionaryToProvidersFragment(1, null, null, type, null).setPersonId(7) ends
     * with person_id 7.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionaryToProvidersFragment setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionaryToProvidersFragment setSymptom(@Nullable Symptom symptom) {
      this.arguments.put("symptom", symptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionaryToProvidersFragment setSpecialty(
        @Nullable Specialty specialty) {
      this.arguments.put("specialty", specialty);
      return this;
    }

    /**
     * Repeats the constructor's null check so the non-null rule on type still holds after
     * construction. A null throws before the old value is replaced.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionaryToProvidersFragment setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionaryToProvidersFragment setPatientAnswers(
        @Nullable PatientAnswers patientAnswers) {
      this.arguments.put("patientAnswers", patientAnswers);
      return this;
    }

    /**
     * Builds a fresh Bundle from the map on each call, so setter calls made afterwards do not
     * change a Bundle already returned.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __result.putInt("person_id", personId);
      }
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        // Chooses how to store the symptom from its declared class. A Parcelable class, or a null
        // value, goes through putParcelable, with null stored as null. Otherwise a Serializable
        // class uses putSerializable. A class that is neither throws
        // UnsupportedOperationException, and only when this method runs, not when the action is
        // built.
        if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
          __result.putParcelable("symptom", Parcelable.class.cast(symptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __result.putSerializable("symptom", Serializable.class.cast(symptom));
        } else {
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Same storage choice as for symptom, applied to the Specialty class.
      if (arguments.containsKey("specialty")) {
        Specialty specialty = (Specialty) arguments.get("specialty");
        if (Parcelable.class.isAssignableFrom(Specialty.class) || specialty == null) {
          __result.putParcelable("specialty", Parcelable.class.cast(specialty));
        } else if (Serializable.class.isAssignableFrom(Specialty.class)) {
          __result.putSerializable("specialty", Serializable.class.cast(specialty));
        } else {
          throw new UnsupportedOperationException(Specialty.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // type is a String, so putString takes it directly without the Parcelable or Serializable
      // choice.
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      // Same class-based storage choice again, so PatientAnswers must be Parcelable or
      // Serializable unless the value is null.
      if (arguments.containsKey("patientAnswers")) {
        PatientAnswers patientAnswers = (PatientAnswers) arguments.get("patientAnswers");
        if (Parcelable.class.isAssignableFrom(PatientAnswers.class) || patientAnswers == null) {
          __result.putParcelable("patientAnswers", Parcelable.class.cast(patientAnswers));
        } else if (Serializable.class.isAssignableFrom(PatientAnswers.class)) {
          __result.putSerializable("patientAnswers", Serializable.class.cast(patientAnswers));
        } else {
          throw new UnsupportedOperationException(PatientAnswers.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    /**
     * Unboxes the stored Integer. This works because the constructor always puts person_id.
     */
    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Specialty getSpecialty() {
      return (Specialty) arguments.get("specialty");
    }

    /**
     * Annotated non-null, and the constructor and setType both reject null, so every value put
     * under type is non-null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PatientAnswers getPatientAnswers() {
      return (PatientAnswers) arguments.get("patientAnswers");
    }

    /**
     * Two actions are equal when they are the same class and have the same keys, equal values
     * under each key and the same action id. Object values compare with equals, and two nulls
     * count as equal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSymptomsQuestionaryToProvidersFragment that = (ActionSymptomsQuestionaryToProvidersFragment) object;
      // Key presence is compared before values, so an absent key on one side and a null value on
      // the other do not count as equal. With the constructor putting every key, these checks
      // always pass.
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
      // Both sides return the same constant from getActionId, so within this class this check
      // never fails.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the fields in the same order as equals, multiplying by 31 at each step and counting
     * null as 0; int overflow wraps silently. Example: personId 5, null symptom, specialty and
     * answers, and type "x" (hash 120) give 1 → 36 → 1116 → 34596 → 1072596 → 33250476, before the
     * action id term is folded in.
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

    /**
     * Lists every field, printing nulls as null and the action id as its raw int.
     */
    @Override
    public String toString() {
      return "ActionSymptomsQuestionaryToProvidersFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", symptom=" + getSymptom()
          + ", specialty=" + getSpecialty()
          + ", type=" + getType()
          + ", patientAnswers=" + getPatientAnswers()
          + "}";
    }

    /**
     * Fixed for the class. This id selects the navigation action, while getArguments supplies its
     * data.
     */
    @Override
    public int getActionId() {
      return R.id.action_symptomsQuestionary_to_providersFragment;
    }
  }

  /**
   * Carries a single required UrgentSummaryData to the urgent appointment summary screen.
   */
  public static class ActionQuestionaryToUrgentAppointmentSummary implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Unlike the providers action, the null check comes before any put, so the map only ever
     * receives a non-null summary.
     */
    @SuppressWarnings("unchecked")
    private ActionQuestionaryToUrgentAppointmentSummary(
        @NonNull UrgentSummaryData summary_data) {
      if (summary_data == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summary_data);
    }

    /**
     * Replaces the summary under the same null rule as the constructor and returns this for
     * chaining.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionQuestionaryToUrgentAppointmentSummary setSummaryData(
        @NonNull UrgentSummaryData summary_data) {
      if (summary_data == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summary_data);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("summary_data")) {
        UrgentSummaryData summaryData = (UrgentSummaryData) arguments.get("summary_data");
        // Same Parcelable-then-Serializable selection as in the providers action. The null branch
        // is never taken here, because both places that put summary_data reject null.
        if (Parcelable.class.isAssignableFrom(UrgentSummaryData.class) || summaryData == null) {
          __result.putParcelable("summary_data", Parcelable.class.cast(summaryData));
        } else if (Serializable.class.isAssignableFrom(UrgentSummaryData.class)) {
          __result.putSerializable("summary_data", Serializable.class.cast(summaryData));
        } else {
          throw new UnsupportedOperationException(UrgentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    /**
     * Every put of summary_data is guarded against null, so this returns a non-null value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public UrgentSummaryData getSummaryData() {
      return (UrgentSummaryData) arguments.get("summary_data");
    }

    /**
     * Compares key presence, the summary via its equals, and the action id, in that order.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionQuestionaryToUrgentAppointmentSummary that = (ActionQuestionaryToUrgentAppointmentSummary) object;
      if (arguments.containsKey("summary_data") != that.arguments.containsKey("summary_data")) {
        return false;
      }
      if (getSummaryData() != null ? !getSummaryData().equals(that.getSummaryData()) : that.getSummaryData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example: a summary whose hashCode is h gives 31 * (31 + h) plus the action id, computed in
     * wrapping int arithmetic.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSummaryData() != null ? getSummaryData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionQuestionaryToUrgentAppointmentSummary(actionId=" + getActionId() + "){"
          + "summaryData=" + getSummaryData()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_questionary_to_urgentAppointmentSummary;
    }
  }

  /**
   * Carries five optional identity strings (birthday, gender, first name, last name, civil id) to
   * the scanning graph. None is checked, so any may be null.
   */
  public static class ActionSymptomsQuestionaryToNavGraphScaning implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Every key is stored even when null, so getArguments always writes all five keys, some
     * possibly mapped to null.
     */
    @SuppressWarnings("unchecked")
    private ActionSymptomsQuestionaryToNavGraphScaning(@Nullable String birthday,
        @Nullable String gender, @Nullable String first_name, @Nullable String last_name,
        @Nullable String civil_id) {
      this.arguments.put("birthday", birthday);
      this.arguments.put("gender", gender);
      this.arguments.put("first_name", first_name);
      this.arguments.put("last_name", last_name);
      this.arguments.put("civil_id", civil_id);
    }

    /**
     * Setters accept null and overwrite the stored value. Their parameter names are camelCase, but
     * they write the snake_case keys used everywhere else in this class.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionaryToNavGraphScaning setBirthday(@Nullable String birthday) {
      this.arguments.put("birthday", birthday);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionaryToNavGraphScaning setGender(@Nullable String gender) {
      this.arguments.put("gender", gender);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionaryToNavGraphScaning setFirstName(@Nullable String firstName) {
      this.arguments.put("first_name", firstName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionaryToNavGraphScaning setLastName(@Nullable String lastName) {
      this.arguments.put("last_name", lastName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSymptomsQuestionaryToNavGraphScaning setCivilId(@Nullable String civilId) {
      this.arguments.put("civil_id", civilId);
      return this;
    }

    /**
     * All values are Strings, so no Parcelable or Serializable choice is needed. Each goes in with
     * putString, null included.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("birthday")) {
        String birthday = (String) arguments.get("birthday");
        __result.putString("birthday", birthday);
      }
      if (arguments.containsKey("gender")) {
        String gender = (String) arguments.get("gender");
        __result.putString("gender", gender);
      }
      if (arguments.containsKey("first_name")) {
        String firstName = (String) arguments.get("first_name");
        __result.putString("first_name", firstName);
      }
      if (arguments.containsKey("last_name")) {
        String lastName = (String) arguments.get("last_name");
        __result.putString("last_name", lastName);
      }
      if (arguments.containsKey("civil_id")) {
        String civilId = (String) arguments.get("civil_id");
        __result.putString("civil_id", civilId);
      }
      return __result;
    }

    /**
     * Getters return whatever was last put, null included, with no default substituted.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getBirthday() {
      return (String) arguments.get("birthday");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getGender() {
      return (String) arguments.get("gender");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getFirstName() {
      return (String) arguments.get("first_name");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLastName() {
      return (String) arguments.get("last_name");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCivilId() {
      return (String) arguments.get("civil_id");
    }

    /**
     * Compares key presence and the five strings in declaration order with null-aware,
     * case-sensitive equals, then the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSymptomsQuestionaryToNavGraphScaning that = (ActionSymptomsQuestionaryToNavGraphScaning) object;
      if (arguments.containsKey("birthday") != that.arguments.containsKey("birthday")) {
        return false;
      }
      if (getBirthday() != null ? !getBirthday().equals(that.getBirthday()) : that.getBirthday() != null) {
        return false;
      }
      if (arguments.containsKey("gender") != that.arguments.containsKey("gender")) {
        return false;
      }
      if (getGender() != null ? !getGender().equals(that.getGender()) : that.getGender() != null) {
        return false;
      }
      if (arguments.containsKey("first_name") != that.arguments.containsKey("first_name")) {
        return false;
      }
      if (getFirstName() != null ? !getFirstName().equals(that.getFirstName()) : that.getFirstName() != null) {
        return false;
      }
      if (arguments.containsKey("last_name") != that.arguments.containsKey("last_name")) {
        return false;
      }
      if (getLastName() != null ? !getLastName().equals(that.getLastName()) : that.getLastName() != null) {
        return false;
      }
      if (arguments.containsKey("civil_id") != that.arguments.containsKey("civil_id")) {
        return false;
      }
      if (getCivilId() != null ? !getCivilId().equals(that.getCivilId()) : that.getCivilId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds in the five string hashes, 0 for null, then the action id. Example with all five null:
     * 1 → 31 → 961 → 29791 → 923521 → 28629151, then 887503681 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getBirthday() != null ? getBirthday().hashCode() : 0);
      result = 31 * result + (getGender() != null ? getGender().hashCode() : 0);
      result = 31 * result + (getFirstName() != null ? getFirstName().hashCode() : 0);
      result = 31 * result + (getLastName() != null ? getLastName().hashCode() : 0);
      result = 31 * result + (getCivilId() != null ? getCivilId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Includes every field value as stored, printing nulls as null.
     */
    @Override
    public String toString() {
      return "ActionSymptomsQuestionaryToNavGraphScaning(actionId=" + getActionId() + "){"
          + "birthday=" + getBirthday()
          + ", gender=" + getGender()
          + ", firstName=" + getFirstName()
          + ", lastName=" + getLastName()
          + ", civilId=" + getCivilId()
          + "}";
    }

    /**
     * Navigation uses this action id together with the five strings from getArguments for this
     * transition.
     */
    @Override
    public int getActionId() {
      return R.id.action_symptomsQuestionary_to_nav_graph_scaning;
    }
  }
}
