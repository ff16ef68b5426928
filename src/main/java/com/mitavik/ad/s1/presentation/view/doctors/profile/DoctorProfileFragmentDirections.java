/*
 * Builds navigation requests that leave the doctor-profile screen. One local action carries a
 * person id, provider, type, symptom, patient answers and an initial appointment id to a date-time
 * dialog. The static factory creates it, its setters adjust values, and the navigation component
 * reads getActionId and getArguments to perform the move. The remaining static methods pass their
 * arguments straight to NavGraphDirections, so callers can reach the graph-wide destinations
 * through this class.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories; the private constructor prevents instances.
 */
public class DoctorProfileFragmentDirections {
    private DoctorProfileFragmentDirections() {
    }

    /**
     * Passes the six arguments through in the same order; a null provider or type throws
     * IllegalArgumentException from the constructor, while symptom and patientAnswers may be null.
     */
    @NonNull
    public static ActionDoctorProfileFragmentToDateTimeDialog actionDoctorProfileFragmentToDateTimeDialog(
            int personId, @NonNull Doctor provider, @NonNull String type, Symptom symptom,
            PatientAnswers patientAnswers, int initialAppointmentId) {
        return new ActionDoctorProfileFragmentToDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
    }

    /**
     * Takes the same six arguments as the local action above but returns the graph-wide action
     * type from NavGraphDirections instead.
     */
    @NonNull
    public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId,
            @NonNull Doctor provider, @NonNull String type, Symptom symptom,
            PatientAnswers patientAnswers, int initialAppointmentId) {
        return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
    }

    /**
     * Makes no checks here and forwards the five strings in the order received.
     */
    @NonNull
    public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
            String birthday, String gender, String firstName, String lastName, String civilId) {
        return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName,lastName,civilId);
    }

    /**
     * Destinations that take no arguments are returned as plain NavDirections from
     * NavGraphDirections.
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
     * Forwards url unchanged.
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
     * Map-backed action whose getArguments turns the stored values into the Bundle the destination
     * receives, while getActionId names the navigation action. Because its setters change this
     * object and return it, one instance can be adjusted several times before navigation.
     */
    public static class ActionDoctorProfileFragmentToDateTimeDialog implements NavDirections {
        /**
         * Keys match those written to the Bundle in getArguments; the two int values are boxed as
         * Integer.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from the static factory above. Keys are put in parameter
         * order, and a null provider or type throws before any later key is stored.
         */
        private ActionDoctorProfileFragmentToDateTimeDialog(int personId, @NonNull Doctor provider,
                @NonNull String type, Symptom symptom, PatientAnswers patientAnswers, int initialAppointmentId) {
            arguments.put("person_id", personId);
            if (provider == null) {
                throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
            }
            arguments.put("provider", provider);
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            arguments.put("type", type);
            arguments.put("symptom", symptom);
            arguments.put("patientAnswers", patientAnswers);
            // Every key is put here, so getPersonId and getInitialAppointmentId can always unbox a
            // stored value.
            arguments.put("initial_appointment_id", initialAppointmentId);
        }

        /**
         * Setters change this same object and return it rather than a copy, so any other reference
         * to the action sees the new value.
         */
        @NonNull
        public ActionDoctorProfileFragmentToDateTimeDialog setPersonId(int personId) {
            this.arguments.put("person_id", personId);
            return this;
        }

        @NonNull
        public ActionDoctorProfileFragmentToDateTimeDialog setProvider(@NonNull Doctor provider) {
            if (provider == null) {
                throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("provider", provider);
            return this;
        }

        @NonNull
        public ActionDoctorProfileFragmentToDateTimeDialog setType(@NonNull String type) {
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("type", type);
            return this;
        }

        /**
         * Like the constructor, the symptom and patientAnswers setters accept null.
         */
        @NonNull
        public ActionDoctorProfileFragmentToDateTimeDialog setSymptom(Symptom symptom) {
            this.arguments.put("symptom", symptom);
            return this;
        }

        @NonNull
        public ActionDoctorProfileFragmentToDateTimeDialog setPatientAnswers(PatientAnswers patientAnswers) {
            this.arguments.put("patientAnswers", patientAnswers);
            return this;
        }

        @NonNull
        public ActionDoctorProfileFragmentToDateTimeDialog setInitialAppointmentId(int initialAppointmentId) {
            this.arguments.put("initial_appointment_id", initialAppointmentId);
            return this;
        }

        /**
         * Builds a new Bundle on each call, so editing it does not change this action. Keys are
         * written in constructor order. Each object value goes through putParcelable if its class
         * is Parcelable or the value is null, and through putSerializable otherwise.
         */
        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("person_id")) {
                int personId = (int) arguments.get("person_id");
                __result.putInt("person_id", personId);
            }
            if (arguments.containsKey("provider")) {
                Doctor provider = (Doctor) arguments.get("provider");
                // A null provider can only appear here if the map was filled without the
                // constructor's check; casting null succeeds for any class, so the key would still
                // be written.
                if (Parcelable.class.isAssignableFrom(Doctor.class) || provider == null) {
                    __result.putParcelable("provider", Parcelable.class.cast(provider));
                } else if (Serializable.class.isAssignableFrom(Doctor.class)) {
                    __result.putSerializable("provider", Serializable.class.cast(provider));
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
                // A null symptom is written with putParcelable as a present key holding null, so
                // the receiver sees the key even when no symptom was given.
                if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
                    __result.putParcelable("symptom", Parcelable.class.cast(symptom));
                } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
                    __result.putSerializable("symptom", Serializable.class.cast(symptom));
                } else {
                    throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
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
            // Written with putInt, so a receiver reading "initial_appointment_id" as an int gets
            // the stored number.
            if (arguments.containsKey("initial_appointment_id")) {
                int initialAppointmentId = (int) arguments.get("initial_appointment_id");
                __result.putInt("initial_appointment_id", initialAppointmentId);
            }
            return __result;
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

        /**
         * Unboxes the stored Integer; the constructor always puts this key.
         */
        @SuppressWarnings("unchecked")
        public int getInitialAppointmentId() {
            return (int) arguments.get("initial_appointment_id");
        }

        /**
         * Compares key presence and then the value for each of the six keys in constructor order,
         * and finally the action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionDoctorProfileFragmentToDateTimeDialog that = (ActionDoctorProfileFragmentToDateTimeDialog) object;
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
            // Including the action id keeps equality in line with hashCode and toString, which
            // also use it.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Same multiplier-31 fold as the arguments class, over the six values and then the action
         * id; int values add themselves and a null object adds 0.
         */
        @Override
        public int hashCode() {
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

        /**
         * Prints the action id before the argument values, in constructor order.
         */
        @Override
        public String toString() {
            return "ActionDoctorProfileFragmentToDateTimeDialog(actionId=" + getActionId() + "){"
                    + "personId=" + getPersonId()
                    + ", provider=" + getProvider()
                    + ", type=" + getType()
                    + ", symptom=" + getSymptom()
                    + ", patientAnswers=" + getPatientAnswers()
                    + ", initialAppointmentId=" + getInitialAppointmentId()
                    + "}";
        }

        /**
         * Returns the resource id of this action; navigation uses it, and equals, hashCode and
         * toString read it as well.
         */
        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_doctorProfileFragment_to_dateTimeDialog;
        }
    }
}
