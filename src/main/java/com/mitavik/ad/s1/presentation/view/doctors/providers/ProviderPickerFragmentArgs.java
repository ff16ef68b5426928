/*
 * Turns the provider picker's navigation Bundle into a typed holder. fromBundle is the only way to
 * get an instance, since the constructor is private, and the getters return what it read. It
 * checks that all five keys are present before reading any of them, so a missing key fails before
 * anything is read. The keys are the same ones SpecialtyPickerFragmentDirections writes for its
 * action to the provider picker.
 */
package com.mitavik.ad.s1.presentation.view.doctors.providers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.specialties.Specialty;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Arguments of the provider picker (providersFragment): every argument must be in the bundle;
 * symptom, specialty and patientAnswers may hold null.
 */
public class ProviderPickerFragmentArgs implements NavArgs {
  private int personId;
  @Nullable
  private Symptom symptom;
  @Nullable
  private Specialty specialty;
  @NonNull
  private String type;
  @Nullable
  private PatientAnswers patientAnswers;

  private ProviderPickerFragmentArgs() {
  }

  @NonNull
  public static ProviderPickerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProviderPickerFragmentArgs __result = new ProviderPickerFragmentArgs();
    // Set before any read so the Symptom, Specialty and PatientAnswers values are unmarshalled
    // with the app's own class loader.
    bundle.setClassLoader(ProviderPickerFragmentArgs.class.getClassLoader());
    for (String key : new String[]{"person_id", "symptom", "specialty", "type", "patientAnswers"}) {
      if (!bundle.containsKey(key)) {
        throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
      }
    }
    // The key is known to exist here; if it holds something other than an int, Bundle.getInt
    // returns 0 instead of failing.
    __result.personId = bundle.getInt("person_id");
    // A key stored with a null value passed the containsKey check and reads back as null; a value
    // of another type throws ClassCastException at this cast.
    __result.symptom = (Symptom) bundle.get("symptom");
    __result.specialty = (Specialty) bundle.get("specialty");
    String type = bundle.getString("type");
    // type is the only reference argument rejected when null; getString also gives null when the
    // stored value is not a String, so that case fails here too.
    if (type == null) {
      throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
    }
    __result.type = type;
    __result.patientAnswers = (PatientAnswers) bundle.get("patientAnswers");
    return __result;
  }

  public int getPersonId() {
    return personId;
  }

  @Nullable
  public Symptom getSymptom() {
    return symptom;
  }

  @Nullable
  public Specialty getSpecialty() {
    return specialty;
  }

  @NonNull
  public String getType() {
    return type;
  }

  @Nullable
  public PatientAnswers getPatientAnswers() {
    return patientAnswers;
  }
}
