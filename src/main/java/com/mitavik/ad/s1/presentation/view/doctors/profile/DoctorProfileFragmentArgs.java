/*
 * Carries the five values a doctor-profile screen is opened with (a person id, a symptom, a
 * provider, a type string and patient answers) between a Bundle and typed getters. fromBundle
 * reads each key from an incoming Bundle into a private map and throws on any missing key, and
 * also throws on a null provider or type. toBundle writes the map back out under the same keys.
 * The nested Builder fills an identical map from constructor arguments or from an existing
 * instance, and build copies that map into a new instance. equals, hashCode and toString all read
 * through the getters, so the five key strings must stay identical in every method.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Both constructors are private and there are no setters, so any change goes through Builder and
 * produces a new object.
 */
public class DoctorProfileFragmentArgs implements NavArgs {
    /**
     * Raw map from argument key to boxed value; the int person id is held as an Integer and is
     * unboxed by getPersonId, which would throw if the key were absent.
     */
    private final HashMap arguments = new HashMap();

    private DoctorProfileFragmentArgs() {
    }

    /**
     * Copies the entries rather than keeping the caller's map, so a Builder that goes on changing
     * its own map after build does not alter this instance.
     */
    private DoctorProfileFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    /**
     * Keys are checked one at a time in a fixed order, and the first absent one throws
     * IllegalArgumentException; for example, a Bundle without "symptom" fails before provider is
     * read. Values are stored unchanged, and among present keys only provider and type are also
     * rejected when their value is null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static DoctorProfileFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DoctorProfileFragmentArgs __result = new DoctorProfileFragmentArgs();
        // Bundle needs the app class loader to rebuild custom Parcelable or Serializable values;
        // without it, reading Symptom, Doctor or PatientAnswers could fail to find their classes.
        bundle.setClassLoader(DoctorProfileFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("person_id")) {
            int personId;
            personId = bundle.getInt("person_id");
            __result.arguments.put("person_id", personId);
        } else {
            throw new IllegalArgumentException("Required argument \"person_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("symptom")) {
            Symptom symptom;
            // The test depends only on the Symptom class, so it gives the same answer on every
            // call; if Symptom implemented neither interface, every call would throw
            // UnsupportedOperationException even with the key present.
            if (Parcelable.class.isAssignableFrom(Symptom.class) || Serializable.class.isAssignableFrom(Symptom.class)) {
                symptom = (Symptom) bundle.get("symptom");
            } else {
                throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("symptom", symptom);
        } else {
            throw new IllegalArgumentException("Required argument \"symptom\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("provider")) {
            Doctor provider;
            if (Parcelable.class.isAssignableFrom(Doctor.class) || Serializable.class.isAssignableFrom(Doctor.class)) {
                provider = (Doctor) bundle.get("provider");
            } else {
                throw new UnsupportedOperationException(Doctor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Unlike symptom, a provider key holding null is rejected here, so getProvider is
            // non-null for any instance built from a Bundle.
            if (provider == null) {
                throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("provider", provider);
        } else {
            throw new IllegalArgumentException("Required argument \"provider\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("type")) {
            String type;
            // getString returns null both for a stored null and for a non-String value under
            // "type", and the check below rejects either case.
            type = bundle.getString("type");
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("type", type);
        } else {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        }
        // patientAnswers, like symptom, must be present as a key but may hold null.
        if (bundle.containsKey("patientAnswers")) {
            PatientAnswers patientAnswers;
            if (Parcelable.class.isAssignableFrom(PatientAnswers.class) || Serializable.class.isAssignableFrom(PatientAnswers.class)) {
                patientAnswers = (PatientAnswers) bundle.get("patientAnswers");
            } else {
                throw new UnsupportedOperationException(PatientAnswers.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("patientAnswers", patientAnswers);
        } else {
            throw new IllegalArgumentException("Required argument \"patientAnswers\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Unboxes the stored Integer; every way of building an instance puts "person_id", so the key
     * is present here.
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
    public Doctor getProvider() {
        return (Doctor) arguments.get("provider");
    }

    @SuppressWarnings("unchecked")
    public String getType() {
        return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    public PatientAnswers getPatientAnswers() {
        return (PatientAnswers) arguments.get("patientAnswers");
    }

    /**
     * Writes only keys present in the map; an instance from fromBundle holds all five, so it
     * produces a Bundle with the same five keys.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("person_id")) {
            int personId = (int) arguments.get("person_id");
            __result.putInt("person_id", personId);
        }
        if (arguments.containsKey("symptom")) {
            Symptom symptom = (Symptom) arguments.get("symptom");
            // A null symptom takes the Parcelable branch because casting null succeeds for any
            // type, so the key is still written, with a null value, and a later fromBundle treats
            // it as present.
            if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
                __result.putParcelable("symptom", Parcelable.class.cast(symptom));
            } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
                __result.putSerializable("symptom", Serializable.class.cast(symptom));
            } else {
                throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("provider")) {
            Doctor provider = (Doctor) arguments.get("provider");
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
            // Stored with putString, so fromBundle's getString reads the same text back.
            __result.putString("type", type);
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
        return __result;
    }

    /**
     * For each key, first checks that both maps agree on whether it is present, then compares the
     * values with null-aware equals; the person id is compared as an int.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DoctorProfileFragmentArgs that = (DoctorProfileFragmentArgs) object;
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
        if (arguments.containsKey("patientAnswers") != that.arguments.containsKey("patientAnswers")) {
            return false;
        }
        if (getPatientAnswers() != null ? !getPatientAnswers().equals(that.getPatientAnswers()) : that.getPatientAnswers() != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds the five values in declaration order with multiplier 31, counting a null object as 0.
     * Example: personId 5 with the other four null gives 1*31+5 = 36, then 36 is multiplied by 31
     * four more times, giving 33246756.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + getPersonId();
        result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
        result = 31 * result + (getProvider() != null ? getProvider().hashCode() : 0);
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getPatientAnswers() != null ? getPatientAnswers().hashCode() : 0);
        return result;
    }

    /**
     * Values come through the getters, so a null symptom or patientAnswers prints as "null".
     */
    @Override
    public String toString() {
        return "DoctorProfileFragmentArgs{"
                + "personId=" + getPersonId()
                + ", symptom=" + getSymptom()
                + ", provider=" + getProvider()
                + ", type=" + getType()
                + ", patientAnswers=" + getPatientAnswers()
                + "}";
    }

    /**
     * Mutable counterpart holding the same keys; each setter overwrites one entry and returns the
     * builder for chaining.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * symptom and patientAnswers may be null here, while a null provider or type throws
         * IllegalArgumentException; the map belongs to this builder, so a throw leaves no partly
         * filled object reachable.
         */
        public Builder(int personId, Symptom symptom, Doctor provider, String type,
                PatientAnswers patientAnswers) {
            arguments.put("person_id", personId);
            arguments.put("symptom", symptom);
            if (provider == null) {
                throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
            }
            arguments.put("provider", provider);
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            arguments.put("type", type);
            arguments.put("patientAnswers", patientAnswers);
        }

        /**
         * Copies the entries of an existing instance so single values can be replaced without
         * changing that instance.
         */
        public Builder(@NonNull DoctorProfileFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Each call yields a separate instance with its own copy of the map, so calling build,
         * then a setter, then build again leaves the first result unchanged.
         */
        @NonNull
        public DoctorProfileFragmentArgs build() {
            DoctorProfileFragmentArgs result = new DoctorProfileFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setPersonId(int personId) {
            this.arguments.put("person_id", personId);
            return this;
        }

        /**
         * Stores symptom as given; among the setters only setProvider and setType reject null.
         */
        @NonNull
        public Builder setSymptom(@NonNull Symptom symptom) {
            this.arguments.put("symptom", symptom);
            return this;
        }

        @NonNull
        public Builder setProvider(@NonNull Doctor provider) {
            if (provider == null) {
                throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("provider", provider);
            return this;
        }

        @NonNull
        public Builder setType(@NonNull String type) {
            if (type == null) {
                throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("type", type);
            return this;
        }

        @NonNull
        public Builder setPatientAnswers(@NonNull PatientAnswers patientAnswers) {
            this.arguments.put("patientAnswers", patientAnswers);
            return this;
        }

        /**
         * Builder getters read the builder's current map, so they reflect any setter calls made so
         * far.
         */
        @SuppressWarnings("unchecked")
        public int getPersonId() {
            return (int) arguments.get("person_id");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Symptom getSymptom() {
            return (Symptom) arguments.get("symptom");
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
        @NonNull
        public PatientAnswers getPatientAnswers() {
            return (PatientAnswers) arguments.get("patientAnswers");
        }
    }
}
