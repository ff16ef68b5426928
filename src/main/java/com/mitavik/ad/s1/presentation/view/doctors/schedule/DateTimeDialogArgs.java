/*
 * Holds the date-time dialog's arguments in a map and moves them between a Bundle and typed
 * getters. fromBundle requires all six keys: person id, provider, type, symptom, patient answers
 * and initial appointment id. It rejects a null provider or type, while symptom and patient
 * answers may be null. toBundle writes the same keys back, so its output passes fromBundle's
 * checks. The nested Builder starts either from an existing instance or from all six values, lets
 * callers change them, and build copies its map into a new instance.
 */
package com.mitavik.ad.s1.presentation.view.doctors.schedule;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class DateTimeDialogArgs implements NavArgs {
  /**
   * Raw map keyed by the same names used in the bundle. Both fromBundle and the Builder fill every
   * key.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself, one key at a time.
   */
  private DateTimeDialogArgs() {
  }

  /**
   * putAll copies the entries, so later Builder changes do not reach an instance that was already
   * built. The values themselves are still shared objects.
   */
  private DateTimeDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DateTimeDialogArgs fromBundle(@NonNull Bundle bundle) {
    DateTimeDialogArgs __result = new DateTimeDialogArgs();
    // Lets the bundle find the app's own classes, such as Doctor, when it unparcels the stored
    // objects.
    bundle.setClassLoader(DateTimeDialogArgs.class.getClassLoader());
    // getInt is called only after containsKey, because getInt returns 0 for a missing key and
    // would hide that the key was absent.
    if (bundle.containsKey("person_id")) {
      int personId = bundle.getInt("person_id");
      __result.arguments.put("person_id", personId);
    } else {
      throw new IllegalArgumentException("Required argument \"person_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("provider")) {
      // Checks the declared class before reading, so a type that cannot travel in a bundle fails
      // with a clear message.
      if (!Parcelable.class.isAssignableFrom(Doctor.class) && !Serializable.class.isAssignableFrom(Doctor.class)) {
        throw new UnsupportedOperationException(Doctor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // bundle.get returns the value however it was stored, as a Parcelable or a Serializable. A
      // value of some other type fails on this cast with ClassCastException.
      Doctor provider = (Doctor) bundle.get("provider");
      // The key being present is not enough: a stored null provider is rejected as well.
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("provider", provider);
    } else {
      throw new IllegalArgumentException("Required argument \"provider\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("type")) {
      String type = bundle.getString("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    // The key must exist, but its value may be null. A sender with no symptom must still put the
    // key holding null, which toBundle does through putParcelable.
    if (bundle.containsKey("symptom")) {
      if (!Parcelable.class.isAssignableFrom(Symptom.class) && !Serializable.class.isAssignableFrom(Symptom.class)) {
        throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Symptom symptom = (Symptom) bundle.get("symptom");
      __result.arguments.put("symptom", symptom);
    } else {
      throw new IllegalArgumentException("Required argument \"symptom\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("patientAnswers")) {
      if (!Parcelable.class.isAssignableFrom(PatientAnswers.class) && !Serializable.class.isAssignableFrom(PatientAnswers.class)) {
        throw new UnsupportedOperationException(PatientAnswers.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A null answers value passes through unchecked, which matches the nullable getter.
      PatientAnswers patientAnswers = (PatientAnswers) bundle.get("patientAnswers");
      __result.arguments.put("patientAnswers", patientAnswers);
    } else {
      throw new IllegalArgumentException("Required argument \"patientAnswers\" is missing and does not have an android:defaultValue");
    }
    // No default exists, so a sender that leaves out the initial appointment id makes the dialog's
    // argument parsing throw.
    if (bundle.containsKey("initial_appointment_id")) {
      int initialAppointmentId = bundle.getInt("initial_appointment_id");
      __result.arguments.put("initial_appointment_id", initialAppointmentId);
    } else {
      throw new IllegalArgumentException("Required argument \"initial_appointment_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  public int getPersonId() {
    // Unboxes the stored Integer. On any instance from fromBundle or the Builder, the key is
    // always set.
    return (int) arguments.get("person_id");
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  @NonNull
  public Doctor getProvider() {
    return (Doctor) arguments.get("provider");
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  @NonNull
  public String getType() {
    return (String) arguments.get("type");
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  @Nullable
  public Symptom getSymptom() {
    return (Symptom) arguments.get("symptom");
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  @Nullable
  public PatientAnswers getPatientAnswers() {
    return (PatientAnswers) arguments.get("patientAnswers");
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  public int getInitialAppointmentId() {
    return (int) arguments.get("initial_appointment_id");
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  @NonNull
  public Bundle toBundle() {
    // Mirrors fromBundle with the same keys. Feeding this bundle back to fromBundle gives an equal
    // object.
    Bundle __result = new Bundle();
    if (arguments.containsKey("person_id")) {
      int personId = (int) arguments.get("person_id");
      __result.putInt("person_id", personId);
    }
    if (arguments.containsKey("provider")) {
      Doctor provider = (Doctor) arguments.get("provider");
      // A null value goes through putParcelable whatever its class. Otherwise Parcelable wins over
      // Serializable, decided by the declared class.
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
    // Written with putInt, so fromBundle's getInt reads back the same number.
    if (arguments.containsKey("initial_appointment_id")) {
      int initialAppointmentId = (int) arguments.get("initial_appointment_id");
      __result.putInt("initial_appointment_id", initialAppointmentId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DateTimeDialogArgs that = (DateTimeDialogArgs) object;
    // Compares key presence before each value, so a missing key and a key holding null are told
    // apart.
    if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
      return false;
    }
    if (getPersonId() != that.getPersonId()) {
      return false;
    }
    if (arguments.containsKey("provider") != that.arguments.containsKey("provider")) {
      return false;
    }
    // Uses the objects' own equals methods, so equality depends on how Doctor, Symptom and
    // PatientAnswers define it.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same six fields that equals compares, multiplying by 31 each step. For example,
    // person id 7 gives 31 × 1 + 7 = 38 first. A null symptom or null answers adds 0.
    int result = 1;
    result = 31 * result + getPersonId();
    result = 31 * result + (getProvider() != null ? getProvider().hashCode() : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
    result = 31 * result + (getPatientAnswers() != null ? getPatientAnswers().hashCode() : 0);
    result = 31 * result + getInitialAppointmentId();
    return result;
  }

  @Override
  public String toString() {
    // Shows all six arguments through their own toString.
    return "DateTimeDialogArgs{"
        + "personId=" + getPersonId()
        + ", provider=" + getProvider()
        + ", type=" + getType()
        + ", symptom=" + getSymptom()
        + ", patientAnswers=" + getPatientAnswers()
        + ", initialAppointmentId=" + getInitialAppointmentId()
        + "}";
  }

  /**
   * Mutable copy of the arguments. Changes stay in the builder until build makes a new instance.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DateTimeDialogArgs original) {
      // Copies the original's entries, so setter calls on the builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int personId, @NonNull Doctor provider, @NonNull String type,
        @Nullable Symptom symptom, @Nullable PatientAnswers patientAnswers,
        int initialAppointmentId) {
      // Fills all six keys, so the built instance has everything fromBundle would require.
      this.arguments.put("person_id", personId);
      // Rejects null here so the provider invariant holds before build is ever called.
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
      this.arguments.put("initial_appointment_id", initialAppointmentId);
    }

    @NonNull
    public DateTimeDialogArgs build() {
      // Adds no checks of its own; the constructor and setters already enforced them. Because the
      // map is copied, the builder can keep being edited and built again without touching earlier
      // results.
      DateTimeDialogArgs result = new DateTimeDialogArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setProvider(@NonNull Doctor provider) {
      // Same null rule as the constructor, so getProvider on a built instance never returns null.
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("provider", provider);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setSymptom(@Nullable Symptom symptom) {
      // Accepts null, which the built instance later writes to the bundle as a null parcelable.
      this.arguments.put("symptom", symptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setPatientAnswers(@Nullable PatientAnswers patientAnswers) {
      this.arguments.put("patientAnswers", patientAnswers);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setInitialAppointmentId(int initialAppointmentId) {
      // Any int is accepted; there is no range check here.
      this.arguments.put("initial_appointment_id", initialAppointmentId);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getPersonId() {
      // Reads the builder's current map, so it reflects any setter calls made so far.
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public Doctor getProvider() {
      return (Doctor) arguments.get("provider");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public PatientAnswers getPatientAnswers() {
      return (PatientAnswers) arguments.get("patientAnswers");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getInitialAppointmentId() {
      return (int) arguments.get("initial_appointment_id");
    }
  }
}
