/*
 * Carries the five arguments a doctor-profile screen receives (a person id, a symptom, a provider,
 * a type string and patient answers) in one private map keyed by bundle key names. fromBundle
 * reads and validates each key from an incoming Bundle, toBundle writes the keys back, and the
 * getters cast entries out of the map. The nested Builder collects the same values in its own map,
 * and build() copies them into a new instance, so instances come either from the Builder or from
 * fromBundle. equals, hashCode and toString all go through the getters, so they see the same map
 * contents.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile;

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

public class DTDoctorProfileFragmentArgs implements NavArgs {
  /**
   * Keys are the bundle key strings and values are boxed ints, model objects or strings. Because
   * the map is raw, every read needs a cast. No instance method writes to it, so its contents are
   * fixed once construction finishes.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself.
   */
  private DTDoctorProfileFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DTDoctorProfileFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DTDoctorProfileFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DTDoctorProfileFragmentArgs __result = new DTDoctorProfileFragmentArgs();
    // Sets the class loader so Parcelable model values can be unmarshalled with this app's
    // classes. Without it, reading Symptom or Doctor from a parcelled bundle can fail with
    // ClassNotFoundException.
    bundle.setClassLoader(DTDoctorProfileFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("person_id")) {
      int person_id;
      // containsKey has already confirmed presence; a stored value of another type would read as 0
      // here rather than throw.
      person_id = bundle.getInt("person_id");
      __result.arguments.put("person_id", person_id);
    } else {
      throw new IllegalArgumentException("Required argument \"person_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("symptom")) {
      Symptom symptom;
      // Both sides of this test are fixed by the type declarations. So either every call takes the
      // cast branch, or every call throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Symptom.class) || Serializable.class.isAssignableFrom(Symptom.class)) {
        // bundle.get returns the raw stored value, and the cast throws ClassCastException if the
        // key holds an object of another type.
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
      // Unlike symptom, a provider key that is present but null is rejected, matching the @NonNull
      // getter.
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("provider", provider);
    } else {
      throw new IllegalArgumentException("Required argument \"provider\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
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

  @SuppressWarnings("unchecked")
  public int getPersonId() {
    // Casts to Integer and unboxes. This cannot meet a missing key, because fromBundle and both
    // Builder constructors always put person_id.
    return (int) arguments.get("person_id");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Symptom getSymptom() {
    // Null when the bundle or builder supplied a null symptom.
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
  @Nullable
  public PatientAnswers getPatientAnswers() {
    return (PatientAnswers) arguments.get("patientAnswers");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only keys present in the map, using the same key names fromBundle reads, so values
    // round-trip between the two.
    Bundle __result = new Bundle();
    if (arguments.containsKey("person_id")) {
      int person_id = (int) arguments.get("person_id");
      __result.putInt("person_id", person_id);
    }
    if (arguments.containsKey("symptom")) {
      Symptom symptom = (Symptom) arguments.get("symptom");
      // A null value takes the Parcelable branch even if Symptom were only Serializable.
      // putParcelable then stores a null entry, which fromBundle reads back as null.
      if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
        __result.putParcelable("symptom", (Parcelable) Parcelable.class.cast(symptom));
      } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
        __result.putSerializable("symptom", (Serializable) Serializable.class.cast(symptom));
      } else {
        throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("provider")) {
      Doctor provider = (Doctor) arguments.get("provider");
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
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Uses an exact class match rather than instanceof, so an instance of a subclass never equals
    // this one.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DTDoctorProfileFragmentArgs that = (DTDoctorProfileFragmentArgs) object;
    // Each argument is compared in two steps: key presence first, then the value, using null-safe
    // equals for objects and != for the int.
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

  @Override
  public int hashCode() {
    // Uses the 31-multiplier hash over the same fields equals compares, so equal instances hash
    // alike. With personId 7, the first step gives 31*1+7 = 38. Intermediate products wrap
    // silently on int overflow.
    int result = 1;
    result = 31 * result + getPersonId();
    result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
    result = 31 * result + (getProvider() != null ? getProvider().hashCode() : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getPatientAnswers() != null ? getPatientAnswers().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Uses each model's own toString; a null symptom or patientAnswers prints as null.
    return "DTDoctorProfileFragmentArgs{"
        + "personId=" + getPersonId()
        + ", symptom=" + getSymptom()
        + ", provider=" + getProvider()
        + ", type=" + getType()
        + ", patientAnswers=" + getPatientAnswers()
        + "}";
  }

  /**
   * Mutable counterpart for assembling arguments in code before build(); it uses the same key
   * names as fromBundle.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int personId, @Nullable Symptom symptom, @NonNull Doctor provider,
        @NonNull String type, @Nullable PatientAnswers patientAnswers) {
      // Values are stored in parameter order, so personId and symptom are already in the map when
      // a null provider throws. That half-filled builder is never returned, because the
      // constructor does not complete.
      this.arguments.put("person_id", personId);
      this.arguments.put("symptom", symptom);
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("provider", provider);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      this.arguments.put("patientAnswers", patientAnswers);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DTDoctorProfileFragmentArgs original) {
      // Copies the original's entries, so setters on this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DTDoctorProfileFragmentArgs build() {
      // The private constructor copies this map. The builder can therefore keep changing and be
      // built again without affecting earlier results.
      DTDoctorProfileFragmentArgs result = new DTDoctorProfileFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @NonNull
    public Builder setSymptom(@Nullable Symptom symptom) {
      this.arguments.put("symptom", symptom);
      return this;
    }

    @NonNull
    public Builder setProvider(@NonNull Doctor provider) {
      // Applies the same non-null rule as the constructor, so a built instance never holds null
      // for provider or type.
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
    public Builder setPatientAnswers(@Nullable PatientAnswers patientAnswers) {
      this.arguments.put("patientAnswers", patientAnswers);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      // Builder getters read the current map, so they reflect any setter called since
      // construction.
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
    @Nullable
    public PatientAnswers getPatientAnswers() {
      return (PatientAnswers) arguments.get("patientAnswers");
    }
  }
}
