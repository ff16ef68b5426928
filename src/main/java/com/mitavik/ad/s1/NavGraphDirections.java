/*
 * Builds the navigation directions for the app's global actions, each pairing a navigation action
 * id with the arguments its destination expects. Actions without arguments come back as
 * action-only directions, while the five actions with arguments get their own nested class. Each
 * nested class keeps its values in a private map keyed by the bundle keys the destination reads.
 * Callers get an instance from a static factory, may change values through chained setters, and
 * then hand it to the navigation library, which calls getActionId and getArguments. getArguments
 * copies the map into a fresh Bundle, picking the Bundle method by the value's type.
 */
package com.mitavik.ad.s1;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class NavGraphDirections {
  /**
   * The private constructor and the lack of fields leave the static factories as the only entry
   * points; none of them shares state with another.
   */
  private NavGraphDirections() {
  }

  /**
   * Returns an action-only direction, which carries just the action id and supplies an empty
   * argument bundle, so the destination receives no arguments.
   */
  public static NavDirections actionGlobalSecureFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_secure_fragment);
  }

  /**
   * Action-only like the secure-fragment action: only the action id travels, with no arguments.
   */
  public static NavDirections actionGlobalChat() {
    return new ActionOnlyNavDirections(R.id.action_global_chat);
  }

  /**
   * The OpenWebView constructor throws IllegalArgumentException on a null url, so a null fails
   * here and not later when the bundle is built.
   */
  public static OpenWebView openWebView(String url) {
    return new OpenWebView(url);
  }

  /**
   * The int is boxed into the map under person_id and unboxed again by getPersonId and
   * getArguments.
   */
  public static OpenConsultations openConsultations(int personId) {
    return new OpenConsultations(personId);
  }

  /**
   * The two flags are independent, so all four true/false combinations are accepted.
   */
  public static OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
    return new OpenWhoNeedsCare(isUrgent, isMentalHealth);
  }

  /**
   * provider and type are rejected when null; symptom and patientAnswers may be null and are still
   * stored under their keys.
   */
  public static ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId, Doctor provider,
      String type, Symptom symptom, PatientAnswers patientAnswers, int initialAppointmentId) {
    return new ActionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * None of the five strings is checked, so any of them may be null and then reaches the bundle as
   * a null string.
   */
  public static ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(String birthday,
      String gender, String firstName, String lastName, String civilId) {
    return new ActionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * Action-only: the destination of openHome gets no arguments.
   */
  public static NavDirections openHome() {
    return new ActionOnlyNavDirections(R.id.openHome);
  }

  /**
   * Action-only: navigates by action id with an empty bundle.
   */
  public static NavDirections actionGlobalNoNetworkFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_noNetworkFragment);
  }

  /**
   * Action-only: carries no arguments.
   */
  public static NavDirections actionGlobalWaitingFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_waitingFragment);
  }

  /**
   * Direction for the openWebView action with a single required string argument, url.
   */
  public static class OpenWebView implements NavDirections {
    /**
     * Holds the argument values by bundle key; setters overwrite entries in place, so a direction
     * can be adjusted after the factory returns and before it is passed to navigation.
     */
    private final HashMap arguments = new HashMap();

    private OpenWebView(String url) {
      // Rejecting null here keeps the rule that url always holds a string, which equals, hashCode
      // and toString rely on.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    /**
     * Applies the same null rule as the constructor and returns this, so calls can be chained.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public OpenWebView setUrl(String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a bundle already handed out is not changed by a
      // later setUrl.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __outArguments.putString("url", url);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public String getUrl() {
      return (String) arguments.get("url");
    }

    /**
     * The navigation library resolves this id against the navigation graph to find the
     * destination.
     */
    @Override
    public int getActionId() {
      return R.id.openWebView;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenWebView that = (OpenWebView) object;
      // Presence is compared before the values, so a missing entry and an entry holding null are
      // not treated as equal.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // Null-tolerant comparison: two null urls are equal, and a null url differs from any string.
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
      // Example: a url of "a" has hash 97, so result becomes 31 + 97 = 128, and the next step
      // gives 128 * 31 + action id = 3968 + action id.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenWebView(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }

  /**
   * Direction for the openConsultations action with one int argument stored under person_id.
   */
  public static class OpenConsultations implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenConsultations(int personId) {
      // The constructor always stores person_id, so the unboxing reads below find a value.
      this.arguments.put("person_id", personId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenConsultations setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("person_id")) {
        // The cast unboxes the stored Integer before it is written with putInt.
        int personId = (int) arguments.get("person_id");
        __outArguments.putInt("person_id", personId);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      // Unboxes the stored Integer; no method removes the key, so the value set by the constructor
      // or setPersonId is always there.
      return (int) arguments.get("person_id");
    }

    @Override
    public int getActionId() {
      return R.id.openConsultations;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenConsultations that = (OpenConsultations) object;
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      // Primitive ints are compared by value, so no null handling is needed.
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
      // Example: personId 7 gives 31 * 1 + 7 = 38, then 38 * 31 + action id = 1178 + action id.
      result = 31 * result + getPersonId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenConsultations(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + "}";
    }
  }

  /**
   * Direction for the openWhoNeedsCare action with two boolean flags, isUrgent and isMentalHealth,
   * both set by the constructor.
   */
  public static class OpenWhoNeedsCare implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
      // Both flags are boxed into the map, and each has its own setter.
      this.arguments.put("isUrgent", isUrgent);
      this.arguments.put("isMentalHealth", isMentalHealth);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenWhoNeedsCare setIsUrgent(boolean isUrgent) {
      this.arguments.put("isUrgent", isUrgent);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenWhoNeedsCare setIsMentalHealth(boolean isMentalHealth) {
      this.arguments.put("isMentalHealth", isMentalHealth);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isUrgent")) {
        // The stored Boolean is unboxed and written with putBoolean under the same key the map
        // uses.
        boolean isUrgent = (boolean) arguments.get("isUrgent");
        __outArguments.putBoolean("isUrgent", isUrgent);
      }
      if (arguments.containsKey("isMentalHealth")) {
        boolean isMentalHealth = (boolean) arguments.get("isMentalHealth");
        __outArguments.putBoolean("isMentalHealth", isMentalHealth);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsUrgent() {
      return (boolean) arguments.get("isUrgent");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsMentalHealth() {
      return (boolean) arguments.get("isMentalHealth");
    }

    @Override
    public int getActionId() {
      return R.id.openWhoNeedsCare;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenWhoNeedsCare that = (OpenWhoNeedsCare) object;
      if (arguments.containsKey("isUrgent") != that.arguments.containsKey("isUrgent")) {
        return false;
      }
      // Each flag is checked for presence and then for value in turn, and the first difference
      // ends the comparison with false.
      if (getIsUrgent() != that.getIsUrgent()) {
        return false;
      }
      if (arguments.containsKey("isMentalHealth") != that.arguments.containsKey("isMentalHealth")) {
        return false;
      }
      if (getIsMentalHealth() != that.getIsMentalHealth()) {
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
      // Each flag adds 1 when true and 0 when false. Example: isUrgent true and isMentalHealth
      // false give 31 + 1 = 32, then 32 * 31 + 0 = 992, then 992 * 31 + action id = 30752 + action
      // id.
      result = 31 * result + (getIsUrgent() ? 1 : 0);
      result = 31 * result + (getIsMentalHealth() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenWhoNeedsCare(actionId=" + getActionId() + "){"
          + "isUrgent=" + getIsUrgent()
          + ", isMentalHealth=" + getIsMentalHealth()
          + "}";
    }
  }

  /**
   * Direction for the global date-time dialog action, carrying a person id, a Doctor provider, a
   * type string, an optional Symptom, optional PatientAnswers and an initial appointment id.
   */
  public static class ActionGlobalDateTimeDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalDateTimeDialog(int personId, Doctor provider, String type, Symptom symptom,
        PatientAnswers patientAnswers, int initialAppointmentId) {
      // person_id goes into the map before the null checks, but a failing check throws out of the
      // constructor, so a half-filled instance never reaches a caller.
      this.arguments.put("person_id", personId);
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("provider", provider);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      // Null values are still put into the map, so the keys are present and getArguments writes
      // them to the bundle as null entries.
      this.arguments.put("symptom", symptom);
      this.arguments.put("patientAnswers", patientAnswers);
      this.arguments.put("initial_appointment_id", initialAppointmentId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalDateTimeDialog setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalDateTimeDialog setProvider(Doctor provider) {
      // Keeps the constructor's rule that provider is never null; getArguments and equals rely on
      // it.
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("provider", provider);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalDateTimeDialog setType(String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    /**
     * Unlike setProvider and setType, this setter accepts null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalDateTimeDialog setSymptom(Symptom symptom) {
      this.arguments.put("symptom", symptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalDateTimeDialog setPatientAnswers(PatientAnswers patientAnswers) {
      this.arguments.put("patientAnswers", patientAnswers);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalDateTimeDialog setInitialAppointmentId(int initialAppointmentId) {
      this.arguments.put("initial_appointment_id", initialAppointmentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each value is copied to the Bundle under the same key the map uses, so a destination
      // reading these keys gets what the setters last stored.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __outArguments.putInt("person_id", personId);
      }
      if (arguments.containsKey("provider")) {
        Doctor provider = (Doctor) arguments.get("provider");
        // The Bundle method is chosen by Doctor's declared type: putParcelable if it implements
        // Parcelable, otherwise putSerializable if it implements Serializable, otherwise an
        // UnsupportedOperationException. The null test sends a null value down the Parcelable
        // path.
        if (Parcelable.class.isAssignableFrom(Doctor.class) || provider == null) {
          __outArguments.putParcelable("provider", Parcelable.class.cast(provider));
        } else if (Serializable.class.isAssignableFrom(Doctor.class)) {
          __outArguments.putSerializable("provider", Serializable.class.cast(provider));
        } else {
          throw new UnsupportedOperationException(Doctor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __outArguments.putString("type", type);
      }
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        // Example: with symptom null, symptom == null makes the first test true,
        // Parcelable.class.cast(null) returns null, and the bundle holds a null Parcelable under
        // symptom.
        if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
          __outArguments.putParcelable("symptom", Parcelable.class.cast(symptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __outArguments.putSerializable("symptom", Serializable.class.cast(symptom));
        } else {
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("patientAnswers")) {
        PatientAnswers patientAnswers = (PatientAnswers) arguments.get("patientAnswers");
        if (Parcelable.class.isAssignableFrom(PatientAnswers.class) || patientAnswers == null) {
          __outArguments.putParcelable("patientAnswers", Parcelable.class.cast(patientAnswers));
        } else if (Serializable.class.isAssignableFrom(PatientAnswers.class)) {
          __outArguments.putSerializable("patientAnswers", Serializable.class.cast(patientAnswers));
        } else {
          throw new UnsupportedOperationException(PatientAnswers.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Stored as a boxed Integer and unboxed here for putInt.
      if (arguments.containsKey("initial_appointment_id")) {
        int initialAppointmentId = (int) arguments.get("initial_appointment_id");
        __outArguments.putInt("initial_appointment_id", initialAppointmentId);
      }
      return __outArguments;
    }

    /**
     * Unboxes person_id, which the constructor always stores.
     */
    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    public Doctor getProvider() {
      return (Doctor) arguments.get("provider");
    }

    @SuppressWarnings("unchecked")
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }

    @SuppressWarnings("unchecked")
    public PatientAnswers getPatientAnswers() {
      return (PatientAnswers) arguments.get("patientAnswers");
    }

    @SuppressWarnings("unchecked")
    public int getInitialAppointmentId() {
      return (int) arguments.get("initial_appointment_id");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_dateTimeDialog;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalDateTimeDialog that = (ActionGlobalDateTimeDialog) object;
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("provider") != that.arguments.containsKey("provider")) {
        return false;
      }
      // Provider equality depends on Doctor's own equals method; getProvider is not null by the
      // constructor and setter checks.
      if (getProvider() != null ? !getProvider().equals(that.getProvider()) : that.getProvider() != null) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (arguments.containsKey("symptom") != that.arguments.containsKey("symptom")) {
        return false;
      }
      if (getSymptom() != null ? !getSymptom().equals(that.getSymptom()) : that.getSymptom() != null) {
        return false;
      }
      if (arguments.containsKey("patientAnswers") != that.arguments.containsKey("patientAnswers")) {
        return false;
      }
      if (getPatientAnswers() != null ? !getPatientAnswers().equals(that.getPatientAnswers()) : that.getPatientAnswers() != null) {
        return false;
      }
      if (arguments.containsKey("initial_appointment_id") != that.arguments.containsKey("initial_appointment_id")) {
        return false;
      }
      if (getInitialAppointmentId() != that.getInitialAppointmentId()) {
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
      // The int arithmetic wraps on overflow, which still yields a valid hash; each null optional
      // value adds 0.
      result = 31 * result + getPersonId();
      result = 31 * result + (getProvider() != null ? getProvider().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
      result = 31 * result + (getPatientAnswers() != null ? getPatientAnswers().hashCode() : 0);
      result = 31 * result + getInitialAppointmentId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // String concatenation prints null values as "null", so an unset symptom or patientAnswers
      // shows as null.
      return "ActionGlobalDateTimeDialog(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", provider=" + getProvider()
          + ", type=" + getType()
          + ", symptom=" + getSymptom()
          + ", patientAnswers=" + getPatientAnswers()
          + ", initialAppointmentId=" + getInitialAppointmentId()
          + "}";
    }
  }

  /**
   * Direction for the nav-graph scanning action, carrying five string arguments: birthday, gender,
   * first name, last name and civil id.
   */
  public static class ActionGlobalNavGraphScaning implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalNavGraphScaning(String birthday, String gender, String firstName,
        String lastName, String civilId) {
      // No value is checked for null, so any combination of nulls is stored and later written to
      // the bundle.
      this.arguments.put("birthday", birthday);
      this.arguments.put("gender", gender);
      this.arguments.put("first_name", firstName);
      this.arguments.put("last_name", lastName);
      this.arguments.put("civil_id", civilId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalNavGraphScaning setBirthday(String birthday) {
      // Like all five setters here, it accepts null and returns this for chaining.
      this.arguments.put("birthday", birthday);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalNavGraphScaning setGender(String gender) {
      this.arguments.put("gender", gender);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalNavGraphScaning setFirstName(String firstName) {
      this.arguments.put("first_name", firstName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalNavGraphScaning setLastName(String lastName) {
      this.arguments.put("last_name", lastName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGlobalNavGraphScaning setCivilId(String civilId) {
      this.arguments.put("civil_id", civilId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // putString with a null value stores a null entry under the key, so the destination sees the
      // key as present.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("birthday")) {
        String birthday = (String) arguments.get("birthday");
        __outArguments.putString("birthday", birthday);
      }
      if (arguments.containsKey("gender")) {
        String gender = (String) arguments.get("gender");
        __outArguments.putString("gender", gender);
      }
      if (arguments.containsKey("first_name")) {
        String firstName = (String) arguments.get("first_name");
        __outArguments.putString("first_name", firstName);
      }
      if (arguments.containsKey("last_name")) {
        String lastName = (String) arguments.get("last_name");
        __outArguments.putString("last_name", lastName);
      }
      if (arguments.containsKey("civil_id")) {
        String civilId = (String) arguments.get("civil_id");
        __outArguments.putString("civil_id", civilId);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public String getBirthday() {
      return (String) arguments.get("birthday");
    }

    @SuppressWarnings("unchecked")
    public String getGender() {
      return (String) arguments.get("gender");
    }

    @SuppressWarnings("unchecked")
    public String getFirstName() {
      return (String) arguments.get("first_name");
    }

    @SuppressWarnings("unchecked")
    public String getLastName() {
      return (String) arguments.get("last_name");
    }

    @SuppressWarnings("unchecked")
    public String getCivilId() {
      return (String) arguments.get("civil_id");
    }

    @Override
    public int getActionId() {
      return R.id.action_global_nav_graph_scaning;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalNavGraphScaning that = (ActionGlobalNavGraphScaning) object;
      if (arguments.containsKey("birthday") != that.arguments.containsKey("birthday")) {
        return false;
      }
      // Each string is compared null-tolerantly after its presence check, in the same order as the
      // fields are declared.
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

    @Override
    public int hashCode() {
      int result = 1;
      // Null strings add 0. Example: birthday "a" and the rest null give 31 + 97 = 128, then 128 *
      // 31 = 3968 for gender, then 3968 * 31 = 123008 for first name, and so on.
      result = 31 * result + (getBirthday() != null ? getBirthday().hashCode() : 0);
      result = 31 * result + (getGender() != null ? getGender().hashCode() : 0);
      result = 31 * result + (getFirstName() != null ? getFirstName().hashCode() : 0);
      result = 31 * result + (getLastName() != null ? getLastName().hashCode() : 0);
      result = 31 * result + (getCivilId() != null ? getCivilId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The names printed here are the Java property names, while the bundle keys use the
      // underscored forms such as first_name.
      return "ActionGlobalNavGraphScaning(actionId=" + getActionId() + "){"
          + "birthday=" + getBirthday()
          + ", gender=" + getGender()
          + ", firstName=" + getFirstName()
          + ", lastName=" + getLastName()
          + ", civilId=" + getCivilId()
          + "}";
    }
  }
}
