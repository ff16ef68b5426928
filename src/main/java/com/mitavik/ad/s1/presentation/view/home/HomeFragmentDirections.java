/*
 * Builds the navigation directions the home screen passes to the Navigation component. Each static
 * factory returns one of three things: an action-only direction carrying just an action id, a
 * global direction delegated to NavGraphDirections, or an instance of one of the nested
 * argument-carrying classes. Each nested class keeps its arguments in a private HashMap keyed by
 * the Bundle keys the destination reads, and lets callers overwrite values through chained
 * setters. It turns that map into a Bundle only when getArguments is called. Required object
 * arguments are rejected when null at construction and in setters, while equals, hashCode and
 * toString read the same map through the typed getters.
 */
package com.mitavik.ad.s1.presentation.view.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories and nested direction types; callers never need an instance.
 */
public class HomeFragmentDirections {
  /**
   * Private so the class can only be used through its static methods.
   */
  private HomeFragmentDirections() {
  }

  /**
   * Both flags are required, since no overload omits them, and are stored under the keys isUrgent
   * and isMentalHealth.
   */
  @NonNull
  public static ActionHomeToWhoNeedsCare actionHomeToWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    return new ActionHomeToWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToNavGraphProfile() {
    // ActionOnlyNavDirections carries just the action id and supplies an empty argument Bundle, so
    // the profile graph receives no arguments from here.
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_nav_graph_profile);
  }

  @NonNull
  public static ActionHomeFragmentToDetailsFragment actionHomeFragmentToDetailsFragment(
      int appointmentId, boolean upcoming) {
    // The id is stored under the key appointment_id, not appointmentId, so the receiving screen
    // must read that snake_case key.
    return new ActionHomeFragmentToDetailsFragment(appointmentId, upcoming);
  }

  @NonNull
  public static ActionHomeFragmentToDoctorProfileFragment actionHomeFragmentToDoctorProfileFragment(
      int personId, Symptom symptom, @NonNull Doctor provider, @NonNull String type,
      PatientAnswers patientAnswers) {
    // Parameter order differs from actionHomeFragmentToDateTimeDialog: here symptom comes second,
    // before provider. provider and type cause IllegalArgumentException when null, while symptom
    // and patientAnswers may be null.
    return new ActionHomeFragmentToDoctorProfileFragment(personId, symptom, provider, type, patientAnswers);
  }

  @NonNull
  public static ActionHomeFragmentToDateTimeDialog actionHomeFragmentToDateTimeDialog(int personId,
      @NonNull Doctor provider, @NonNull String type, Symptom symptom,
      PatientAnswers patientAnswers, int initialAppointmentId) {
    // Takes the same arguments as actionGlobalDateTimeDialog, but the result carries the
    // home-local action id, not the graph-wide one, and is a different class.
    return new ActionHomeFragmentToDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static ActionHomeFragmentToStigmatizedLandingFragment actionHomeFragmentToStigmatizedLandingFragment(
      @NonNull StigmatizedFlow stigmatizedFlow, int bannerId) {
    // stigmatizedFlow is rejected when null; bannerId is stored as given, with no range check.
    return new ActionHomeFragmentToStigmatizedLandingFragment(stigmatizedFlow, bannerId);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToSelectGenderDialog() {
    // No arguments are attached; only the action id is sent.
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_selectGenderDialog);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToFreshDeskChatFragment() {
    // Action-only as well: the chat destination receives an empty argument Bundle from this call.
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_FreshDeskChatFragment);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId,
      @NonNull Doctor provider, @NonNull String type, Symptom symptom,
      PatientAnswers patientAnswers, int initialAppointmentId) {
    // Delegates to the graph-wide factory, so the action id and argument handling come from
    // NavGraphDirections rather than from ActionHomeFragmentToDateTimeDialog.
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(String birthday, String gender,
      String firstName, String lastName, String civilId) {
    // The five strings are passed on without any check here; whether null is accepted is decided
    // by the NavGraphDirections factory.
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    // Re-exposed here so home-screen code can reach global actions through this one class.
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    // Global action with no arguments, returned as the plain NavDirections interface.
    return NavGraphDirections.actionGlobalChat();
  }

  /**
   * url must not be null, per the annotation on the delegate.
   */
  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    return NavGraphDirections.openWebView(url);
  }

  /**
   * personId is an int and is passed through as is.
   */
  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
    // Global counterpart of actionHomeToWhoNeedsCare with the same two flags.
    // ActionHomeToWhoNeedsCare.equals returns false for the result, because that method compares
    // concrete classes.
    return NavGraphDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
    // Argument-free global action back to the home destination.
    return NavGraphDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    // Argument-free global action, forwarded unchanged.
    return NavGraphDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    // Argument-free global action, forwarded unchanged.
    return NavGraphDirections.actionGlobalWaitingFragment();
  }

  /**
   * Direction for the home-to-who-needs-care action, carrying two booleans that can be changed
   * after construction.
   */
  public static class ActionHomeToWhoNeedsCare implements NavDirections {
    /**
     * Raw map from argument name to boxed value, which is why every accessor casts and suppresses
     * unchecked warnings. The constructor puts both keys and nothing removes them, so both are
     * present for the object's lifetime.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeToWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
      // The booleans are autoboxed to Boolean so they can sit in the map beside values of other
      // types.
      arguments.put("isUrgent", isUrgent);
      arguments.put("isMentalHealth", isMentalHealth);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeToWhoNeedsCare setIsUrgent(boolean isUrgent) {
      // Replaces the earlier value and returns this, so calls chain, e.g.
      // actionHomeToWhoNeedsCare(false, false).setIsUrgent(true) ends with isUrgent true.
      arguments.put("isUrgent", isUrgent);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeToWhoNeedsCare setIsMentalHealth(boolean isMentalHealth) {
      // Same overwrite-and-chain pattern as setIsUrgent.
      arguments.put("isMentalHealth", isMentalHealth);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so setter calls made afterwards do not alter a Bundle
      // already returned. Each key is copied only if the map holds it.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isUrgent")) {
        // The cast unboxes the stored Boolean back to a primitive for putBoolean.
        boolean isUrgent = (boolean) arguments.get("isUrgent");
        __result.putBoolean("isUrgent", isUrgent);
      }
      if (arguments.containsKey("isMentalHealth")) {
        boolean isMentalHealth = (boolean) arguments.get("isMentalHealth");
        __result.putBoolean("isMentalHealth", isMentalHealth);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The id is fixed for the class and does not depend on the constructor arguments.
      return R.id.action_home_to_whoNeedsCare;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsUrgent() {
      // Unboxes the stored value; the constructor always stores one, so a value is present.
      return (boolean) arguments.get("isUrgent");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsMentalHealth() {
      return (boolean) arguments.get("isMentalHealth");
    }

    @Override
    public boolean equals(Object object) {
      // Identity short-cut; then the concrete class must match exactly, so subclasses and other
      // NavDirections types never compare equal.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeToWhoNeedsCare that = (ActionHomeToWhoNeedsCare) object;
      // Key presence is compared before the value. Because the constructor stores both keys,
      // presence always matches here and the outcome rests on the flag values.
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
      // The action id is constant per class, so once the classes match this check cannot fail; it
      // keeps the same shape as the other direction classes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds the fields with multiplier 31 in the order equals checks them, then adds the action
      // id. For isUrgent=true, isMentalHealth=false: 1 → 31·1+1=32 → 31·32+0=992 → 31·992 +
      // actionId = 30752 + actionId.
      int result = 1;
      result = 31 * result + (getIsUrgent() ? 1 : 0);
      result = 31 * result + (getIsMentalHealth() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as ActionHomeToWhoNeedsCare(actionId=<id>){isUrgent=true,
      // isMentalHealth=false}, built from the getters rather than from the raw map.
      return "ActionHomeToWhoNeedsCare(actionId=" + getActionId() + "){"
          + "isUrgent=" + getIsUrgent()
          + ", isMentalHealth=" + getIsMentalHealth()
          + "}";
    }
  }

  /**
   * Direction to the appointment details screen, carrying an appointment id and an upcoming flag.
   */
  public static class ActionHomeFragmentToDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToDetailsFragment(int appointmentId, boolean upcoming) {
      // The Java name appointmentId maps to the Bundle key appointment_id. The getters, setters
      // and getArguments all use this same string, so it must change everywhere at once.
      arguments.put("appointment_id", appointmentId);
      arguments.put("upcoming", upcoming);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToDetailsFragment setAppointmentId(int appointmentId) {
      // Overwrites the stored id and returns this for chaining.
      arguments.put("appointment_id", appointmentId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToDetailsFragment setUpcoming(boolean upcoming) {
      // Overwrites the upcoming flag and returns this for chaining.
      arguments.put("upcoming", upcoming);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies each present key into a fresh Bundle: the int with putInt and the flag with
      // putBoolean.
      Bundle __result = new Bundle();
      if (arguments.containsKey("appointment_id")) {
        int appointmentId = (int) arguments.get("appointment_id");
        __result.putInt("appointment_id", appointmentId);
      }
      if (arguments.containsKey("upcoming")) {
        boolean upcoming = (boolean) arguments.get("upcoming");
        __result.putBoolean("upcoming", upcoming);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed action id for this class, independent of the arguments.
      return R.id.action_homeFragment_to_detailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getAppointmentId() {
      // Unboxes the Integer stored by the constructor or setAppointmentId.
      return (int) arguments.get("appointment_id");
    }

    @SuppressWarnings("unchecked")
    public boolean getUpcoming() {
      return (boolean) arguments.get("upcoming");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToDetailsFragment that = (ActionHomeFragmentToDetailsFragment) object;
      // Presence and then value are compared for each key, in constructor order, with the action
      // id checked last.
      if (arguments.containsKey("appointment_id") != that.arguments.containsKey("appointment_id")) {
        return false;
      }
      if (getAppointmentId() != that.getAppointmentId()) {
        return false;
      }
      if (arguments.containsKey("upcoming") != that.arguments.containsKey("upcoming")) {
        return false;
      }
      if (getUpcoming() != that.getUpcoming()) {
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
      // The id adds its own value. For appointmentId=5, upcoming=true: 1 → 31+5=36 → 36·31+1=1117
      // → 1117·31 + actionId = 34627 + actionId. Large ids simply wrap in int arithmetic.
      result = 31 * result + getAppointmentId();
      result = 31 * result + (getUpcoming() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id followed by the two arguments, read through the getters.
      return "ActionHomeFragmentToDetailsFragment(actionId=" + getActionId() + "){"
          + "appointmentId=" + getAppointmentId()
          + ", upcoming=" + getUpcoming()
          + "}";
    }
  }

  /**
   * Direction to a doctor's profile, carrying the person id, an optional symptom, the provider, a
   * type string and optional patient answers.
   */
  public static class ActionHomeFragmentToDoctorProfileFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToDoctorProfileFragment(int personId, Symptom symptom,
        @NonNull Doctor provider, @NonNull String type, PatientAnswers patientAnswers) {
      // provider and type are checked before anything is stored, so a null throws
      // IllegalArgumentException naming the argument and no object is created.
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("person_id", personId);
      // A null symptom is still stored, so the key is present with a null value and getArguments
      // writes a null entry for it.
      arguments.put("symptom", symptom);
      arguments.put("provider", provider);
      arguments.put("type", type);
      arguments.put("patientAnswers", patientAnswers);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToDoctorProfileFragment setPersonId(int personId) {
      // Replaces the person id and returns this for chaining.
      arguments.put("person_id", personId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToDoctorProfileFragment setSymptom(Symptom symptom) {
      // Accepts null, matching the constructor's treatment of symptom.
      arguments.put("symptom", symptom);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToDoctorProfileFragment setProvider(@NonNull Doctor provider) {
      // Repeats the constructor's null check, so getProvider's @NonNull promise holds after any
      // sequence of setter calls.
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      arguments.put("provider", provider);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToDoctorProfileFragment setType(@NonNull String type) {
      // Same rule for type: null is refused here just as in the constructor.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("type", type);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToDoctorProfileFragment setPatientAnswers(
        PatientAnswers patientAnswers) {
      // Accepts null, so patient answers can be cleared after construction.
      arguments.put("patientAnswers", patientAnswers);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each value is written with the Bundle method that fits its type. Object values go through
      // a runtime choice between Parcelable and Serializable.
      Bundle __result = new Bundle();
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __result.putInt("person_id", personId);
      }
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        // The test is made on the declared class, not the instance. If Symptom implements
        // Parcelable, or the value is null, putParcelable is used (casting null yields null).
        // Otherwise Serializable is tried, and if neither applies the call fails.
        if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
          __result.putParcelable("symptom", (Parcelable) Parcelable.class.cast(symptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __result.putSerializable("symptom", (Serializable) Serializable.class.cast(symptom));
        } else {
          // Thrown from getArguments, so an unsupported type surfaces when navigation reads the
          // arguments, not when the direction is built.
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("provider")) {
        Doctor provider = (Doctor) arguments.get("provider");
        // Same Parcelable-then-Serializable choice for Doctor; provider can never be null here
        // because the constructor and setProvider reject it.
        if (Parcelable.class.isAssignableFrom(Doctor.class) || provider == null) {
          __result.putParcelable("provider", (Parcelable) Parcelable.class.cast(provider));
        } else if (Serializable.class.isAssignableFrom(Doctor.class)) {
          __result.putSerializable("provider", (Serializable) Serializable.class.cast(provider));
        } else {
          throw new UnsupportedOperationException(Doctor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        // Strings go straight in with putString and need no type dispatch.
        __result.putString("type", type);
      }
      if (arguments.containsKey("patientAnswers")) {
        PatientAnswers patientAnswers = (PatientAnswers) arguments.get("patientAnswers");
        // Same dispatch for PatientAnswers; a null value takes the putParcelable branch and is
        // stored as null.
        if (Parcelable.class.isAssignableFrom(PatientAnswers.class) || patientAnswers == null) {
          __result.putParcelable("patientAnswers", (Parcelable) Parcelable.class.cast(patientAnswers));
        } else if (Serializable.class.isAssignableFrom(PatientAnswers.class)) {
          __result.putSerializable("patientAnswers", (Serializable) Serializable.class.cast(patientAnswers));
        } else {
          throw new UnsupportedOperationException(PatientAnswers.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Every key the constructor stored is present, so the Bundle always has five entries.
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed action id for the home-to-doctor-profile action.
      return R.id.action_homeFragment_to_doctorProfileFragment;
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      // Reads the person_id key, unboxing the stored Integer.
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    public Symptom getSymptom() {
      // May return null, since the constructor and setSymptom both accept null.
      return (Symptom) arguments.get("symptom");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Doctor getProvider() {
      // Non-null because every path that stores provider rejects null.
      return (Doctor) arguments.get("provider");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      // Non-null for the same reason: the constructor and setType refuse null.
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    public PatientAnswers getPatientAnswers() {
      // May return null; the constructor and setter both allow it.
      return (PatientAnswers) arguments.get("patientAnswers");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToDoctorProfileFragment that = (ActionHomeFragmentToDoctorProfileFragment) object;
      // Each field is compared after its key presence. Object fields use the null-safe pattern
      // below, and the person id uses int equality.
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("symptom") != that.arguments.containsKey("symptom")) {
        return false;
      }
      // Two nulls are equal; otherwise Symptom.equals decides, so equality of directions depends
      // on that class's equals.
      if (getSymptom() != null ? !getSymptom().equals(that.getSymptom()) : that.getSymptom() != null) {
        return false;
      }
      if (arguments.containsKey("provider") != that.arguments.containsKey("provider")) {
        return false;
      }
      // Uses Doctor.equals. The null branch cannot be taken for this class, since provider is
      // never null.
      if (getProvider() != null ? !getProvider().equals(that.getProvider()) : that.getProvider() != null) {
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
      // Null-safe comparison through PatientAnswers.equals.
      if (getPatientAnswers() != null ? !getPatientAnswers().equals(that.getPatientAnswers()) : that.getPatientAnswers() != null) {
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
      // Hash over the fields in constructor order: the int adds its value, and each object adds
      // its hashCode or 0 when null. This stays consistent with equals as long as the model
      // classes keep equals and hashCode consistent.
      result = 31 * result + getPersonId();
      result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
      result = 31 * result + (getProvider() != null ? getProvider().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getPatientAnswers() != null ? getPatientAnswers().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Objects are printed with their own toString, and null fields print as null.
      return "ActionHomeFragmentToDoctorProfileFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", symptom=" + getSymptom()
          + ", provider=" + getProvider()
          + ", type=" + getType()
          + ", patientAnswers=" + getPatientAnswers()
          + "}";
    }
  }

  /**
   * Direction to the date-time dialog. It carries the doctor-profile fields plus
   * initial_appointment_id, with provider placed before symptom.
   */
  public static class ActionHomeFragmentToDateTimeDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToDateTimeDialog(int personId, @NonNull Doctor provider,
        @NonNull String type, Symptom symptom, PatientAnswers patientAnswers,
        int initialAppointmentId) {
      // provider and type must be non-null, checked before any value is stored.
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("person_id", personId);
      arguments.put("provider", provider);
      arguments.put("type", type);
      arguments.put("symptom", symptom);
      arguments.put("patientAnswers", patientAnswers);
      // The extra int is stored under initial_appointment_id, a snake_case key like person_id.
      arguments.put("initial_appointment_id", initialAppointmentId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToDateTimeDialog setPersonId(int personId) {
      // Replaces person_id and returns this for chaining.
      arguments.put("person_id", personId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToDateTimeDialog setProvider(@NonNull Doctor provider) {
      // Same null rule as the constructor, keeping getProvider non-null.
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      arguments.put("provider", provider);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToDateTimeDialog setType(@NonNull String type) {
      // Refuses null so getType keeps its @NonNull promise.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("type", type);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToDateTimeDialog setSymptom(Symptom symptom) {
      // Accepts null; the key stays present with a null value.
      arguments.put("symptom", symptom);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToDateTimeDialog setPatientAnswers(
        PatientAnswers patientAnswers) {
      // Accepts null patient answers.
      arguments.put("patientAnswers", patientAnswers);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToDateTimeDialog setInitialAppointmentId(int initialAppointmentId) {
      // Replaces the initial appointment id; no range check is applied.
      arguments.put("initial_appointment_id", initialAppointmentId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Writes keys in constructor order: person_id, provider, type, symptom, patientAnswers,
      // initial_appointment_id. Bundle lookups do not depend on this order.
      Bundle __result = new Bundle();
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __result.putInt("person_id", personId);
      }
      if (arguments.containsKey("provider")) {
        Doctor provider = (Doctor) arguments.get("provider");
        // Class-level Parcelable check first, then Serializable, otherwise the call fails. The
        // null branch is unreachable for provider.
        if (Parcelable.class.isAssignableFrom(Doctor.class) || provider == null) {
          __result.putParcelable("provider", (Parcelable) Parcelable.class.cast(provider));
        } else if (Serializable.class.isAssignableFrom(Doctor.class)) {
          __result.putSerializable("provider", (Serializable) Serializable.class.cast(provider));
        } else {
          throw new UnsupportedOperationException(Doctor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("type")) {
        // Copied with putString; this value is never null because of the constructor and setter
        // checks.
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        // A null symptom takes the Parcelable branch and is stored as a null entry.
        if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
          __result.putParcelable("symptom", (Parcelable) Parcelable.class.cast(symptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __result.putSerializable("symptom", (Serializable) Serializable.class.cast(symptom));
        } else {
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("patientAnswers")) {
        PatientAnswers patientAnswers = (PatientAnswers) arguments.get("patientAnswers");
        // Same rule for patient answers: null or Parcelable goes to putParcelable, otherwise
        // Serializable is tried.
        if (Parcelable.class.isAssignableFrom(PatientAnswers.class) || patientAnswers == null) {
          __result.putParcelable("patientAnswers", (Parcelable) Parcelable.class.cast(patientAnswers));
        } else if (Serializable.class.isAssignableFrom(PatientAnswers.class)) {
          __result.putSerializable("patientAnswers", (Serializable) Serializable.class.cast(patientAnswers));
        } else {
          throw new UnsupportedOperationException(PatientAnswers.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("initial_appointment_id")) {
        int initialAppointmentId = (int) arguments.get("initial_appointment_id");
        // Written with putInt under the snake_case key.
        __result.putInt("initial_appointment_id", initialAppointmentId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Home-local action id, distinct from the global date-time action returned by
      // actionGlobalDateTimeDialog.
      return R.id.action_homeFragment_to_dateTimeDialog;
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Doctor getProvider() {
      return (Doctor) arguments.get("provider");
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      // Unboxes the stored Integer; the constructor always stores one.
      return (int) arguments.get("initial_appointment_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToDateTimeDialog that = (ActionHomeFragmentToDateTimeDialog) object;
      // Checks the six fields in constructor order, each as presence first and then value.
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("provider") != that.arguments.containsKey("provider")) {
        return false;
      }
      // Null-safe comparison delegating to Doctor.equals.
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
      // Plain int comparison of the initial appointment ids.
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
      // Same 31-fold as the other classes, over six fields and then the action id, so two
      // directions that differ only in initial appointment id almost always hash differently.
      int result = 1;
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
      // Lists all six arguments after the action id, using each object's toString.
      return "ActionHomeFragmentToDateTimeDialog(actionId=" + getActionId() + "){"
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
   * Direction to the stigmatized-flow landing screen, carrying a required flow object and a banner
   * id.
   */
  public static class ActionHomeFragmentToStigmatizedLandingFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToStigmatizedLandingFragment(
        @NonNull StigmatizedFlow stigmatizedFlow, int bannerId) {
      // Rejects null flow with IllegalArgumentException before anything is stored.
      if (stigmatizedFlow == null) {
        throw new IllegalArgumentException("Argument \"stigmatizedFlow\" is marked as non-null but was passed a null value.");
      }
      arguments.put("stigmatizedFlow", stigmatizedFlow);
      // bannerId uses a camelCase key, unlike the snake_case person_id and appointment_id keys
      // used elsewhere in this class.
      arguments.put("bannerId", bannerId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToStigmatizedLandingFragment setStigmatizedFlow(
        @NonNull StigmatizedFlow stigmatizedFlow) {
      // Keeps the same non-null rule after construction, so getStigmatizedFlow never returns null.
      if (stigmatizedFlow == null) {
        throw new IllegalArgumentException("Argument \"stigmatizedFlow\" is marked as non-null but was passed a null value.");
      }
      arguments.put("stigmatizedFlow", stigmatizedFlow);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeFragmentToStigmatizedLandingFragment setBannerId(int bannerId) {
      // Replaces the banner id and returns this for chaining.
      arguments.put("bannerId", bannerId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("stigmatizedFlow")) {
        StigmatizedFlow stigmatizedFlow = (StigmatizedFlow) arguments.get("stigmatizedFlow");
        // Declared-class dispatch as elsewhere. If StigmatizedFlow is an enum that does not
        // implement Parcelable, it takes the Serializable branch, because every Java enum is
        // Serializable. The null branch is unreachable here.
        if (Parcelable.class.isAssignableFrom(StigmatizedFlow.class) || stigmatizedFlow == null) {
          __result.putParcelable("stigmatizedFlow", (Parcelable) Parcelable.class.cast(stigmatizedFlow));
        } else if (Serializable.class.isAssignableFrom(StigmatizedFlow.class)) {
          __result.putSerializable("stigmatizedFlow", (Serializable) Serializable.class.cast(stigmatizedFlow));
        } else {
          // Raised only when the class is neither Parcelable nor Serializable, and only when
          // getArguments runs.
          throw new UnsupportedOperationException(StigmatizedFlow.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("bannerId")) {
        int bannerId = (int) arguments.get("bannerId");
        // Copied with putInt under the bannerId key.
        __result.putInt("bannerId", bannerId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed action id for the home-to-stigmatized-landing action.
      return R.id.action_homeFragment_to_stigmatizedLandingFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public StigmatizedFlow getStigmatizedFlow() {
      // Non-null because the constructor and setStigmatizedFlow reject null.
      return (StigmatizedFlow) arguments.get("stigmatizedFlow");
    }

    @SuppressWarnings("unchecked")
    public int getBannerId() {
      // Unboxes the stored Integer.
      return (int) arguments.get("bannerId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToStigmatizedLandingFragment that = (ActionHomeFragmentToStigmatizedLandingFragment) object;
      if (arguments.containsKey("stigmatizedFlow") != that.arguments.containsKey("stigmatizedFlow")) {
        return false;
      }
      // Written null-safe like the other object fields, though the flow is never null here, so
      // StigmatizedFlow.equals always decides.
      if (getStigmatizedFlow() != null ? !getStigmatizedFlow().equals(that.getStigmatizedFlow()) : that.getStigmatizedFlow() != null) {
        return false;
      }
      if (arguments.containsKey("bannerId") != that.arguments.containsKey("bannerId")) {
        return false;
      }
      // Plain int comparison of banner ids.
      if (getBannerId() != that.getBannerId()) {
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
      // The flow's hashCode comes first, then the banner id and the action id, matching the order
      // of the equals checks.
      result = 31 * result + (getStigmatizedFlow() != null ? getStigmatizedFlow().hashCode() : 0);
      result = 31 * result + getBannerId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the flow through its own toString, followed by the banner id.
      return "ActionHomeFragmentToStigmatizedLandingFragment(actionId=" + getActionId() + "){"
          + "stigmatizedFlow=" + getStigmatizedFlow()
          + ", bannerId=" + getBannerId()
          + "}";
    }
  }
}
