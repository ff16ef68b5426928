/*
 * Builds the navigation actions that leave the stigmatized request details screen: each static
 * factory returns a NavDirections object pairing a fixed action id from R.id with a map of named
 * arguments. A caller creates an action through its factory, may adjust values with the chained
 * setters, then hands it to the navigation component, which reads getActionId and getArguments.
 * Each action keeps its values in a private HashMap keyed by the Bundle key strings, rejects null
 * for the arguments it requires, and converts the map to a Bundle only when getArguments is
 * called. equals and hashCode look at argument presence, argument values and the action id.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo;
import com.mitavik.ad.s1.domain.models.appointment.ConsultationPatientResponse;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo;
import com.mitavik.ad.s1.domain.models.stigmatized_flow.payment.SummaryData;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factory methods and the nested action types; the private constructor below
 * means it is never instantiated.
 */
public class StigmatizedRequestDetailsFragmentDirections {
  private StigmatizedRequestDetailsFragmentDirections() {
  }

  /**
   * Both arguments are required; the constructor throws IllegalArgumentException if either is
   * null, so a failed call returns no object at all.
   */
  public static ActionStigmatizedRequestDetailsFragmentToPrescriptionBottomSheet actionStigmatizedRequestDetailsFragmentToPrescriptionBottomSheet(
      PrescriptionInfo prescription_info, ConsultationInfo consultation_info) {
    return new ActionStigmatizedRequestDetailsFragmentToPrescriptionBottomSheet(prescription_info, consultation_info);
  }

  public static ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestAnswersFragment actionStigmatizedRequestDetailsFragmentToStigmatizedRequestAnswersFragment(
      ConsultationPatientResponse patient_consultation) {
    return new ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestAnswersFragment(patient_consultation);
  }

  /**
   * appointmentId is a primitive int, so any value, including zero or a negative number, is
   * accepted without a check; only prescription_info is tested for null.
   */
  public static ActionStigmatizedRequestDetailsFragmentToPrescriptionPaymentFragment actionStigmatizedRequestDetailsFragmentToPrescriptionPaymentFragment(
      int appointmentId, PrescriptionInfo prescription_info) {
    return new ActionStigmatizedRequestDetailsFragmentToPrescriptionPaymentFragment(appointmentId, prescription_info);
  }

  /**
   * provider and type must be non-null, while symptom and patientAnswers may be null and are still
   * stored under their keys.
   */
  public static ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int initialAppointmentId,
      int personId, Doctor provider, String type, Symptom symptom, PatientAnswers patientAnswers) {
    return new ActionGlobalDateTimeDialog(initialAppointmentId, personId, provider, type, symptom, patientAnswers);
  }

  public static ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestSummaryFragment actionStigmatizedRequestDetailsFragmentToStigmatizedRequestSummaryFragment(
      SummaryData summary_data) {
    return new ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestSummaryFragment(summary_data);
  }

  /**
   * Action with two required Parcelable-or-Serializable arguments; after construction both keys
   * are always present in the map and neither value is null.
   */
  public static class ActionStigmatizedRequestDetailsFragmentToPrescriptionBottomSheet implements NavDirections {
    /**
     * Raw HashMap whose keys are the exact strings later used as Bundle keys; values are stored as
     * Object and cast back to their declared type by the getters.
     */
    private final HashMap arguments = new HashMap();

    private ActionStigmatizedRequestDetailsFragmentToPrescriptionBottomSheet(
        PrescriptionInfo prescription_info, ConsultationInfo consultation_info) {
      // prescription_info is checked and stored first, so a null in it throws before
      // consultation_info is looked at.
      if (prescription_info == null) {
        throw new IllegalArgumentException("Argument \"prescription_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("prescription_info", prescription_info);
      if (consultation_info == null) {
        throw new IllegalArgumentException("Argument \"consultation_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("consultation_info", consultation_info);
    }

    /**
     * Repeats the constructor's null check so the non-null rule still holds after construction;
     * returns this so setters can be chained before navigating.
     */
    @SuppressWarnings("unchecked")
    public ActionStigmatizedRequestDetailsFragmentToPrescriptionBottomSheet setPrescriptionInfo(
        @NonNull PrescriptionInfo prescriptionInfo) {
      if (prescriptionInfo == null) {
        throw new IllegalArgumentException("Argument \"prescription_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("prescription_info", prescriptionInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionStigmatizedRequestDetailsFragmentToPrescriptionBottomSheet setConsultationInfo(
        @NonNull ConsultationInfo consultationInfo) {
      if (consultationInfo == null) {
        throw new IllegalArgumentException("Argument \"consultation_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("consultation_info", consultationInfo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so map changes made later do not alter a Bundle
      // already returned.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("prescription_info")) {
        PrescriptionInfo prescription_info = (PrescriptionInfo) arguments.get("prescription_info");
        // The branch is chosen from the declared class, not the runtime object: if
        // PrescriptionInfo implements Parcelable it goes through putParcelable; if it only
        // implements Serializable it goes through putSerializable. A null value takes the first
        // branch, since casting null succeeds for any type. A class implementing neither makes
        // this method throw UnsupportedOperationException here, at read time, not when the action
        // is built.
        if (Parcelable.class.isAssignableFrom(PrescriptionInfo.class) || prescription_info == null) {
          __outBundle.putParcelable("prescription_info", Parcelable.class.cast(prescription_info));
        } else if (Serializable.class.isAssignableFrom(PrescriptionInfo.class)) {
          __outBundle.putSerializable("prescription_info", Serializable.class.cast(prescription_info));
        } else {
          throw new UnsupportedOperationException(PrescriptionInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("consultation_info")) {
        ConsultationInfo consultation_info = (ConsultationInfo) arguments.get("consultation_info");
        // Same selection as for prescription_info, applied to ConsultationInfo's declared class.
        if (Parcelable.class.isAssignableFrom(ConsultationInfo.class) || consultation_info == null) {
          __outBundle.putParcelable("consultation_info", Parcelable.class.cast(consultation_info));
        } else if (Serializable.class.isAssignableFrom(ConsultationInfo.class)) {
          __outBundle.putSerializable("consultation_info", Serializable.class.cast(consultation_info));
        } else {
          throw new UnsupportedOperationException(ConsultationInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull()
    public PrescriptionInfo getPrescriptionInfo() {
      // Never null here, because the constructor and setter always store a checked value under
      // this key.
      return (PrescriptionInfo) arguments.get("prescription_info");
    }

    @SuppressWarnings("unchecked")
    @NonNull()
    public ConsultationInfo getConsultationInfo() {
      return (ConsultationInfo) arguments.get("consultation_info");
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
      ActionStigmatizedRequestDetailsFragmentToPrescriptionBottomSheet that = (ActionStigmatizedRequestDetailsFragmentToPrescriptionBottomSheet) object;
      // Presence is compared first because get returns null both for a missing key and for a
      // stored null, and only containsKey tells these apart.
      if (arguments.containsKey("prescription_info") != that.arguments.containsKey("prescription_info")) {
        return false;
      }
      // Null-safe value comparison: delegates to the value's own equals when present, otherwise
      // requires the other side to be null too.
      if (getPrescriptionInfo() != null ? !getPrescriptionInfo().equals(that.getPrescriptionInfo()) : that.getPrescriptionInfo() != null) {
        return false;
      }
      if (arguments.containsKey("consultation_info") != that.arguments.containsKey("consultation_info")) {
        return false;
      }
      if (getConsultationInfo() != null ? !getConsultationInfo().equals(that.getConsultationInfo()) : that.getConsultationInfo() != null) {
        return false;
      }
      // Kept alongside the getClass check above, so the result stays consistent with hashCode,
      // which also mixes in the action id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds each value into a running result with multiplier 31, starting from 1. Example:
      // prescription hash 5 and consultation hash 7 give (31*1+5)=36, then 36*31+7=1123, then
      // 1123*31=34813 plus the action id.
      result = 31 * result + (getPrescriptionInfo() != null ? getPrescriptionInfo().hashCode() : 0);
      result = 31 * result + (getConsultationInfo() != null ? getConsultationInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Uses each value's own toString; a null value prints as the text null.
      return "ActionStigmatizedRequestDetailsFragmentToPrescriptionBottomSheet(actionId=" + getActionId() + "){"
          + "prescriptionInfo=" + getPrescriptionInfo()
          + ", consultationInfo=" + getConsultationInfo()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action in the navigation graph; the navigation component uses it to
      // pick the destination.
      return R.id.action_stigmatizedRequestDetailsFragment_to_prescriptionBottomSheet;
    }
  }

  /**
   * Action carrying a single required ConsultationPatientResponse under the key
   * patient_consultation.
   */
  public static class ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestAnswersFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestAnswersFragment(
        ConsultationPatientResponse patient_consultation) {
      // Rejects null before storing, so getPatientConsultation always returns a value.
      if (patient_consultation == null) {
        throw new IllegalArgumentException("Argument \"patient_consultation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patient_consultation", patient_consultation);
    }

    @SuppressWarnings("unchecked")
    public ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestAnswersFragment setPatientConsultation(
        @NonNull ConsultationPatientResponse patientConsultation) {
      // Same null rule as the constructor; returns this for chaining.
      if (patientConsultation == null) {
        throw new IllegalArgumentException("Argument \"patient_consultation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patient_consultation", patientConsultation);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("patient_consultation")) {
        ConsultationPatientResponse patient_consultation = (ConsultationPatientResponse) arguments.get("patient_consultation");
        // Picks putParcelable or putSerializable from ConsultationPatientResponse's declared
        // class, throwing UnsupportedOperationException if it implements neither.
        if (Parcelable.class.isAssignableFrom(ConsultationPatientResponse.class) || patient_consultation == null) {
          __outBundle.putParcelable("patient_consultation", Parcelable.class.cast(patient_consultation));
        } else if (Serializable.class.isAssignableFrom(ConsultationPatientResponse.class)) {
          __outBundle.putSerializable("patient_consultation", Serializable.class.cast(patient_consultation));
        } else {
          throw new UnsupportedOperationException(ConsultationPatientResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull()
    public ConsultationPatientResponse getPatientConsultation() {
      // Casts the stored Object back; the constructor guarantees the key exists and is non-null.
      return (ConsultationPatientResponse) arguments.get("patient_consultation");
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
      ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestAnswersFragment that = (ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestAnswersFragment) object;
      // Checks key presence, then value equality, then action id, the same order used by the other
      // actions.
      if (arguments.containsKey("patient_consultation") != that.arguments.containsKey("patient_consultation")) {
        return false;
      }
      if (getPatientConsultation() != null ? !getPatientConsultation().equals(that.getPatientConsultation()) : that.getPatientConsultation() != null) {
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
      // Example: a patient_consultation hash of 9 gives 31*1+9=40, then 40*31=1240 plus the action
      // id.
      result = 31 * result + (getPatientConsultation() != null ? getPatientConsultation().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestAnswersFragment(actionId=" + getActionId() + "){"
          + "patientConsultation=" + getPatientConsultation()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph.
      return R.id.action_stigmatizedRequestDetailsFragment_to_stigmatizedRequestAnswersFragment;
    }
  }

  /**
   * Action carrying an int appointment id and a required PrescriptionInfo.
   */
  public static class ActionStigmatizedRequestDetailsFragmentToPrescriptionPaymentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStigmatizedRequestDetailsFragmentToPrescriptionPaymentFragment(int appointmentId,
        PrescriptionInfo prescription_info) {
      // The int is autoboxed to an Integer before being stored, and it is stored before the null
      // check on prescription_info.
      this.arguments.put("appointmentId", appointmentId);
      if (prescription_info == null) {
        throw new IllegalArgumentException("Argument \"prescription_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("prescription_info", prescription_info);
    }

    @SuppressWarnings("unchecked")
    public ActionStigmatizedRequestDetailsFragmentToPrescriptionPaymentFragment setAppointmentId(
        int appointmentId) {
      // No validation: any int replaces the stored value.
      this.arguments.put("appointmentId", appointmentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionStigmatizedRequestDetailsFragmentToPrescriptionPaymentFragment setPrescriptionInfo(
        @NonNull PrescriptionInfo prescriptionInfo) {
      if (prescriptionInfo == null) {
        throw new IllegalArgumentException("Argument \"prescription_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("prescription_info", prescriptionInfo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("appointmentId")) {
        // The constructor always stores this key, so the cast finds an Integer and unboxes it; the
        // value is written with putInt, not through the Parcelable branches.
        int appointmentId = (int) arguments.get("appointmentId");
        __outBundle.putInt("appointmentId", appointmentId);
      }
      if (arguments.containsKey("prescription_info")) {
        PrescriptionInfo prescription_info = (PrescriptionInfo) arguments.get("prescription_info");
        // Same Parcelable-then-Serializable selection as in the other actions, based on
        // PrescriptionInfo's declared class.
        if (Parcelable.class.isAssignableFrom(PrescriptionInfo.class) || prescription_info == null) {
          __outBundle.putParcelable("prescription_info", Parcelable.class.cast(prescription_info));
        } else if (Serializable.class.isAssignableFrom(PrescriptionInfo.class)) {
          __outBundle.putSerializable("prescription_info", Serializable.class.cast(prescription_info));
        } else {
          throw new UnsupportedOperationException(PrescriptionInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public int getAppointmentId() {
      // Unboxes the stored Integer; the key is set in the constructor, so it is always present.
      return (int) arguments.get("appointmentId");
    }

    @SuppressWarnings("unchecked")
    @NonNull()
    public PrescriptionInfo getPrescriptionInfo() {
      return (PrescriptionInfo) arguments.get("prescription_info");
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
      ActionStigmatizedRequestDetailsFragmentToPrescriptionPaymentFragment that = (ActionStigmatizedRequestDetailsFragmentToPrescriptionPaymentFragment) object;
      if (arguments.containsKey("appointmentId") != that.arguments.containsKey("appointmentId")) {
        return false;
      }
      // Primitive comparison after the presence check, so two actions with different appointment
      // ids never compare equal.
      if (getAppointmentId() != that.getAppointmentId()) {
        return false;
      }
      if (arguments.containsKey("prescription_info") != that.arguments.containsKey("prescription_info")) {
        return false;
      }
      if (getPrescriptionInfo() != null ? !getPrescriptionInfo().equals(that.getPrescriptionInfo()) : that.getPrescriptionInfo() != null) {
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
      // The int id is added directly without a hash call. Example: appointmentId 42 and a
      // prescription hash of 10 give 31*1+42=73, then 73*31+10=2273, then 2273*31=70463 plus the
      // action id.
      result = 31 * result + getAppointmentId();
      result = 31 * result + (getPrescriptionInfo() != null ? getPrescriptionInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStigmatizedRequestDetailsFragmentToPrescriptionPaymentFragment(actionId=" + getActionId() + "){"
          + "appointmentId=" + getAppointmentId()
          + ", prescriptionInfo=" + getPrescriptionInfo()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph.
      return R.id.action_stigmatizedRequestDetailsFragment_to_prescriptionPaymentFragment;
    }
  }

  /**
   * Action with six arguments: two ints that need no null check, two required objects (provider,
   * type) and two optional ones (symptom, patientAnswers).
   */
  public static class ActionGlobalDateTimeDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalDateTimeDialog(int initialAppointmentId, int personId, Doctor provider,
        String type, Symptom symptom, PatientAnswers patientAnswers) {
      // The key strings mix snake case and camel case; each is the exact Bundle key getArguments
      // writes, so renaming one here changes the key in the Bundle.
      this.arguments.put("initial_appointment_id", initialAppointmentId);
      this.arguments.put("person_id", personId);
      // provider is validated only after both ints are stored; a null provider or type throws
      // IllegalArgumentException.
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("provider", provider);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      // Stored even when null, so containsKey is true and getArguments writes an explicit null
      // entry for these keys.
      this.arguments.put("symptom", symptom);
      this.arguments.put("patientAnswers", patientAnswers);
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalDateTimeDialog setInitialAppointmentId(int initialAppointmentId) {
      this.arguments.put("initial_appointment_id", initialAppointmentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalDateTimeDialog setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalDateTimeDialog setProvider(@NonNull Doctor provider) {
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("provider", provider);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalDateTimeDialog setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalDateTimeDialog setSymptom(Symptom symptom) {
      this.arguments.put("symptom", symptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionGlobalDateTimeDialog setPatientAnswers(@Nullable PatientAnswers patientAnswers) {
      this.arguments.put("patientAnswers", patientAnswers);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("initial_appointment_id")) {
        int initialAppointmentId = (int) arguments.get("initial_appointment_id");
        // Both ids are always present from the constructor, so each unboxing cast finds an
        // Integer.
        __outBundle.putInt("initial_appointment_id", initialAppointmentId);
      }
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __outBundle.putInt("person_id", personId);
      }
      if (arguments.containsKey("provider")) {
        Doctor provider = (Doctor) arguments.get("provider");
        // Same declared-class selection as elsewhere; because provider is never null, only the
        // Parcelable-or-Serializable test decides the branch.
        if (Parcelable.class.isAssignableFrom(Doctor.class) || provider == null) {
          __outBundle.putParcelable("provider", Parcelable.class.cast(provider));
        } else if (Serializable.class.isAssignableFrom(Doctor.class)) {
          __outBundle.putSerializable("provider", Serializable.class.cast(provider));
        } else {
          throw new UnsupportedOperationException(Doctor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        // A String needs no Parcelable check and goes in with putString.
        __outBundle.putString("type", type);
      }
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        // A null symptom takes the putParcelable branch, so the Bundle holds the key with a null
        // value.
        if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
          __outBundle.putParcelable("symptom", Parcelable.class.cast(symptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __outBundle.putSerializable("symptom", Serializable.class.cast(symptom));
        } else {
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("patientAnswers")) {
        PatientAnswers patientAnswers = (PatientAnswers) arguments.get("patientAnswers");
        if (Parcelable.class.isAssignableFrom(PatientAnswers.class) || patientAnswers == null) {
          // Same handling as symptom: null is accepted and written through putParcelable.
          __outBundle.putParcelable("patientAnswers", Parcelable.class.cast(patientAnswers));
        } else if (Serializable.class.isAssignableFrom(PatientAnswers.class)) {
          __outBundle.putSerializable("patientAnswers", Serializable.class.cast(patientAnswers));
        } else {
          throw new UnsupportedOperationException(PatientAnswers.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public int getInitialAppointmentId() {
      // Unboxes the stored Integer; the key is always set by the constructor.
      return (int) arguments.get("initial_appointment_id");
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull()
    public Doctor getProvider() {
      return (Doctor) arguments.get("provider");
    }

    @SuppressWarnings("unchecked")
    @NonNull()
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @Nullable()
    public Symptom getSymptom() {
      // May return null, since the constructor and setSymptom both accept null.
      return (Symptom) arguments.get("symptom");
    }

    @SuppressWarnings("unchecked")
    @Nullable()
    public PatientAnswers getPatientAnswers() {
      // May return null, since null is accepted on construction and in setPatientAnswers.
      return (PatientAnswers) arguments.get("patientAnswers");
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
      ActionGlobalDateTimeDialog that = (ActionGlobalDateTimeDialog) object;
      if (arguments.containsKey("initial_appointment_id") != that.arguments.containsKey("initial_appointment_id")) {
        return false;
      }
      // The ints are compared with != after the presence check; the object arguments below use
      // null-safe equals.
      if (getInitialAppointmentId() != that.getInitialAppointmentId()) {
        return false;
      }
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("provider") != that.arguments.containsKey("provider")) {
        return false;
      }
      // provider and type are never null here, so their null branches never decide the outcome;
      // those branches matter only for symptom and patientAnswers.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each of the six arguments is folded in with multiplier 31, null objects contributing 0,
      // then the action id is added last.
      result = 31 * result + getInitialAppointmentId();
      result = 31 * result + getPersonId();
      result = 31 * result + (getProvider() != null ? getProvider().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
      result = 31 * result + (getPatientAnswers() != null ? getPatientAnswers().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalDateTimeDialog(actionId=" + getActionId() + "){"
          + "initialAppointmentId=" + getInitialAppointmentId()
          + ", personId=" + getPersonId()
          + ", provider=" + getProvider()
          + ", type=" + getType()
          + ", symptom=" + getSymptom()
          + ", patientAnswers=" + getPatientAnswers()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph.
      return R.id.action_global_dateTimeDialog;
    }
  }

  /**
   * Action carrying a single required SummaryData under the key summary_data.
   */
  public static class ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestSummaryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestSummaryFragment(
        SummaryData summary_data) {
      // Rejects null before storing, so getSummaryData always returns a value.
      if (summary_data == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summary_data);
    }

    @SuppressWarnings("unchecked")
    public ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestSummaryFragment setSummaryData(
        @NonNull SummaryData summaryData) {
      // Same null rule as the constructor; returns this for chaining.
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summaryData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("summary_data")) {
        SummaryData summary_data = (SummaryData) arguments.get("summary_data");
        // Picks putParcelable or putSerializable from SummaryData's declared class and throws
        // UnsupportedOperationException if it implements neither.
        if (Parcelable.class.isAssignableFrom(SummaryData.class) || summary_data == null) {
          __outBundle.putParcelable("summary_data", Parcelable.class.cast(summary_data));
        } else if (Serializable.class.isAssignableFrom(SummaryData.class)) {
          __outBundle.putSerializable("summary_data", Serializable.class.cast(summary_data));
        } else {
          throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull()
    public SummaryData getSummaryData() {
      // Never null, since only checked values are stored under this key.
      return (SummaryData) arguments.get("summary_data");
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
      ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestSummaryFragment that = (ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestSummaryFragment) object;
      // Same presence, value and action id comparison as the other single-argument actions.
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

    @Override
    public int hashCode() {
      int result = 1;
      // Example: a summary_data hash of 3 gives 31*1+3=34, then 34*31=1054 plus the action id.
      result = 31 * result + (getSummaryData() != null ? getSummaryData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStigmatizedRequestDetailsFragmentToStigmatizedRequestSummaryFragment(actionId=" + getActionId() + "){"
          + "summaryData=" + getSummaryData()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph.
      return R.id.action_stigmatizedRequestDetailsFragment_to_stigmatizedRequestSummaryFragment;
    }
  }
}
