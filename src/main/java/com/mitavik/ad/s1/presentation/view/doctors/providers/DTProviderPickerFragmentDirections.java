/*
 * Builds the action that opens a doctor's profile from the doctors-tab provider picker. The
 * factory validates provider and type, then writes all five values into a Bundle straight away. It
 * wraps that Bundle with the action id in a private Action object, which returns the same Bundle
 * on every getArguments call.
 */
package com.mitavik.ad.s1.presentation.view.doctors.providers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;

/**
 * Navigation actions of the doctors-tab provider picker.
 */
public class DTProviderPickerFragmentDirections {
  private DTProviderPickerFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDTprovidersFragmentToDTdoctorProfileFragment(int personId,
      @Nullable Symptom symptom, @NonNull Doctor provider, @NonNull String type,
      @Nullable PatientAnswers patientAnswers) {
    // Checked before any Bundle work, so a null provider or type fails at the call site.
    if (provider == null) {
      throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
    }
    if (type == null) {
      throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
    }
    Bundle arguments = new Bundle();
    arguments.putInt("person_id", personId);
    // putValue picks the Bundle method by runtime type, so symptom, provider and patientAnswers
    // may each be Parcelable or Serializable.
    putValue(arguments, "symptom", symptom);
    putValue(arguments, "provider", provider);
    arguments.putString("type", type);
    putValue(arguments, "patientAnswers", patientAnswers);
    return new Action(R.id.action_DTprovidersFragment_to_DTdoctorProfileFragment, arguments);
  }

  /** Parcelable values go in as Parcelable, others as Serializable (null is kept under its key). */
  private static void putValue(Bundle bundle, String key, Object value) {
    if (value instanceof Parcelable || value == null) {
      bundle.putParcelable(key, (Parcelable) value);
    } else {
      // The cast throws ClassCastException for a value that is neither Parcelable nor
      // Serializable.
      bundle.putSerializable(key, (Serializable) value);
    }
  }

  private static class Action implements NavDirections {
    private final int actionId;
    private final Bundle arguments;

    Action(int actionId, Bundle arguments) {
      this.actionId = actionId;
      this.arguments = arguments;
    }

    @Override
    public int getActionId() {
      return actionId;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // The same Bundle instance is returned each time, so a caller's changes to it are seen by
      // later calls.
      return arguments;
    }
  }
}
