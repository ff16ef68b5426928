/*
 * Builds the action from the specialty picker to the provider picker. The factory passes all five
 * values to a NavDirections object that checks type at once. getArguments writes every key into a
 * new Bundle on each call, the nullable ones included, so ProviderPickerFragmentArgs.fromBundle
 * finds all the keys it requires.
 */
package com.mitavik.ad.s1.presentation.view.specialty;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.specialties.Specialty;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Factories for the actions that start at the specialty picker.
 */
public class SpecialtyPickerFragmentDirections {
  private SpecialtyPickerFragmentDirections() {
  }

  @NonNull
  public static ActionSpecialtiesFragmentToProvidersFragment actionSpecialtiesFragmentToProvidersFragment(
      int personId, Symptom symptom, Specialty specialty, @NonNull String type,
      PatientAnswers patientAnswers) {
    return new ActionSpecialtiesFragmentToProvidersFragment(personId, symptom, specialty, type,
        patientAnswers);
  }

  /**
   * Carries person_id and type (required) and symptom, specialty and patientAnswers (nullable) to
   * the provider picker.
   */
  public static class ActionSpecialtiesFragmentToProvidersFragment implements NavDirections {
    private final int personId;
    private final Symptom symptom;
    private final Specialty specialty;
    private final String type;
    private final PatientAnswers patientAnswers;

    private ActionSpecialtiesFragmentToProvidersFragment(int personId, Symptom symptom,
        Specialty specialty, String type, PatientAnswers patientAnswers) {
      // Only type is checked; a null symptom, specialty or patientAnswers is stored as null under
      // its key.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.personId = personId;
      this.symptom = symptom;
      this.specialty = specialty;
      this.type = type;
      this.patientAnswers = patientAnswers;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      __outBundle.putInt("person_id", personId);
      // putParcelable means Symptom is a Parcelable here, while specialty and patientAnswers go in
      // as Serializable; the provider picker reads all three through get, which handles either
      // kind.
      __outBundle.putParcelable("symptom", symptom);
      __outBundle.putSerializable("specialty", specialty);
      __outBundle.putString("type", type);
      __outBundle.putSerializable("patientAnswers", patientAnswers);
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Nav graph id of the action from the specialty picker to the provider picker.
      return R.id.action_specialtiesFragment_to_providersFragment;
    }
  }
}
