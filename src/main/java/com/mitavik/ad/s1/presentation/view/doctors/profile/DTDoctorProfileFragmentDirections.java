/*
 * Builds navigation requests for leaving the doctor profile screen. Eleven static factories are
 * the entry point: one creates a local ActionDoctorProfileFragmentToDateTimeDialog, and the other
 * ten forward their arguments unchanged to the matching NavGraphDirections factories and return
 * their results. The nested action class stores its six arguments in a private map. The navigation
 * library reads getActionId to pick the transition and getArguments for the Bundle to pass along.
 * Setters may change values between creation and that read.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class DTDoctorProfileFragmentDirections {
  /**
   * Private and never called, so the class is used only as a holder of static factories.
   */
  private DTDoctorProfileFragmentDirections() {
  }

  /**
   * The only factory whose action type is defined in this file. Its parameter order puts provider
   * and type before symptom, unlike DTDoctorProfileFragmentArgs.Builder.
   */
  @NonNull
  public static ActionDoctorProfileFragmentToDateTimeDialog actionDoctorProfileFragmentToDateTimeDialog(
      int personId, @NonNull Doctor provider, @NonNull String type, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    return new ActionDoctorProfileFragmentToDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * Forwards the same six arguments to NavGraphDirections and returns that class's global action
   * object instead of the local one.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @NonNull Doctor provider, @NonNull String type, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * Forwards the five values unchanged. The nullability annotations here only document the
   * contract; nothing checks them at this point.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String firstName,
      @Nullable String lastName, @Nullable String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * Actions that take no arguments return plain NavDirections.
   */
  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphDirections.actionGlobalChat();
  }

  /**
   * The url is passed along as is; nothing here validates it.
   */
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
   * NavDirections for the transition to the date-time dialog. Its constructor is private, so it is
   * created only through the static factory above.
   */
  public static class ActionDoctorProfileFragmentToDateTimeDialog implements NavDirections {
    /**
     * The keys person_id, symptom, provider, type and patientAnswers match those
     * DTDoctorProfileFragmentArgs reads. initial_appointment_id has no counterpart there.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDoctorProfileFragmentToDateTimeDialog(int personId, @NonNull Doctor provider,
        @NonNull String type, @Nullable Symptom symptom, @Nullable PatientAnswers patientAnswers,
        int initialAppointmentId) {
      // person_id is stored before provider is validated, so a null provider throws after a
      // partial fill; the object is never returned in that case.
      this.arguments.put("person_id", personId);
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("provider", provider);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      this.arguments.put("symptom", symptom);
      this.arguments.put("patientAnswers", patientAnswers);
      // The caller always supplies initialAppointmentId and no method removes a key, so both int
      // keys are present in every instance.
      this.arguments.put("initial_appointment_id", initialAppointmentId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDoctorProfileFragmentToDateTimeDialog setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDoctorProfileFragmentToDateTimeDialog setProvider(@NonNull Doctor provider) {
      // Keeps the constructor's non-null rule for provider and type on every later change.
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("provider", provider);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDoctorProfileFragmentToDateTimeDialog setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDoctorProfileFragmentToDateTimeDialog setSymptom(@Nullable Symptom symptom) {
      this.arguments.put("symptom", symptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDoctorProfileFragmentToDateTimeDialog setPatientAnswers(
        @Nullable PatientAnswers patientAnswers) {
      this.arguments.put("patientAnswers", patientAnswers);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDoctorProfileFragmentToDateTimeDialog setInitialAppointmentId(
        int initialAppointmentId) {
      this.arguments.put("initial_appointment_id", initialAppointmentId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so it reflects the map at call time. Changing the
      // returned Bundle does not alter the stored arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("person_id")) {
        int person_id = (int) arguments.get("person_id");
        __result.putInt("person_id", person_id);
      }
      if (arguments.containsKey("provider")) {
        Doctor provider = (Doctor) arguments.get("provider");
        // Which branch runs depends only on Doctor's declared type. A null provider cannot reach
        // this point, because the constructor and setter reject it.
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
        __result.putString("type", type);
      }
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        // A null symptom goes through putParcelable and is stored as a null entry. The receiving
        // side therefore sees the key present with no value, which
        // DTDoctorProfileFragmentArgs.fromBundle accepts for symptom.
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
        if (Parcelable.class.isAssignableFrom(PatientAnswers.class) || patientAnswers == null) {
          __result.putParcelable("patientAnswers", (Parcelable) Parcelable.class.cast(patientAnswers));
        } else if (Serializable.class.isAssignableFrom(PatientAnswers.class)) {
          __result.putSerializable("patientAnswers", (Serializable) Serializable.class.cast(patientAnswers));
        } else {
          throw new UnsupportedOperationException(PatientAnswers.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The int is written with putInt, just as person_id is above.
      if (arguments.containsKey("initial_appointment_id")) {
        int initial_appointment_id = (int) arguments.get("initial_appointment_id");
        __result.putInt("initial_appointment_id", initial_appointment_id);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      // Unboxing cannot hit a missing key, because the constructor always puts person_id.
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
    @Nullable
    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PatientAnswers getPatientAnswers() {
      return (PatientAnswers) arguments.get("patientAnswers");
    }

    @SuppressWarnings("unchecked")
    public int getInitialAppointmentId() {
      return (int) arguments.get("initial_appointment_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Exact class comparison, so a NavGraphDirections global action carrying identical values is
      // not equal to this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDoctorProfileFragmentToDateTimeDialog that = (ActionDoctorProfileFragmentToDateTimeDialog) object;
      // Each argument is compared as key presence first, then value, in the same order the
      // constructor stores them.
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("provider") != that.arguments.containsKey("provider")) {
        return false;
      }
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
      // The action id is part of equality and also part of hashCode below, which keeps the two
      // consistent.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the six arguments and then the action id with the 31 multiplier, in the order
      // equals checks them. For example, personId 3 gives 31*1+3 = 34 after the first step; later
      // steps wrap on int overflow.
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
      // Prints the action id as its numeric resource value, not its name.
      return "ActionDoctorProfileFragmentToDateTimeDialog(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", provider=" + getProvider()
          + ", type=" + getType()
          + ", symptom=" + getSymptom()
          + ", patientAnswers=" + getPatientAnswers()
          + ", initialAppointmentId=" + getInitialAppointmentId()
          + "}";
    }

    @Override
    public int getActionId() {
      // A constant resource id, identical for every instance of this class, that NavDirections
      // uses to name this transition in the navigation graph.
      return R.id.action_doctorProfileFragment_to_dateTimeDialog;
    }
  }
}
