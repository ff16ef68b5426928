/*
 * Carries the required patient consultation argument, a ConsultationPatientResponse, for the
 * stigmatized request answers fragment. fromBundle reads and checks it from a Bundle, toBundle
 * writes it back, and the nested Builder creates or edits a copy before build(). The Bundle key is
 * "patient_consultation", while the getter, setter and toString use the camel-case name
 * patientConsultation. Every entry point that accepts a value rejects null, so the getter returns
 * a non-null response on any instance made through fromBundle or the Builder.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.request_answers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.appointment.ConsultationPatientResponse;

import java.io.Serializable;
import java.util.HashMap;

public class StigmatizedRequestAnswersFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by the Bundle key "patient_consultation", so lookups here and in the Bundle use
   * the same string.
   */
  private final HashMap arguments = new HashMap();

  private StigmatizedRequestAnswersFragmentArgs() {
  }

  private StigmatizedRequestAnswersFragmentArgs(HashMap argumentsMap) {
    // Copies the entries; the Builder's map and this instance's map stay separate after build().
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static StigmatizedRequestAnswersFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StigmatizedRequestAnswersFragmentArgs __result = new StigmatizedRequestAnswersFragmentArgs();
    // The class loader is set before reading so the Bundle can rebuild the
    // ConsultationPatientResponse class when it unparcels the value.
    bundle.setClassLoader(StigmatizedRequestAnswersFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("patient_consultation")) {
      // Decided by the declared type alone: if ConsultationPatientResponse implements neither
      // interface, every bundle with the key throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ConsultationPatientResponse.class) || Serializable.class.isAssignableFrom(ConsultationPatientResponse.class)) {
        ConsultationPatientResponse patientConsultation = (ConsultationPatientResponse) bundle.get("patient_consultation");
        // A key that is present but holds null is rejected, so the getter never returns null for
        // an instance made here.
        if (patientConsultation == null) {
          throw new IllegalArgumentException("Argument \"patient_consultation\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("patient_consultation", patientConsultation);
      } else {
        throw new UnsupportedOperationException(ConsultationPatientResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // This argument has no default, so a missing key ends with IllegalArgumentException rather
      // than an empty instance.
      throw new IllegalArgumentException("Required argument \"patient_consultation\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ConsultationPatientResponse getPatientConsultation() {
    return (ConsultationPatientResponse) arguments.get("patient_consultation");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("patient_consultation")) {
      ConsultationPatientResponse patientConsultation = (ConsultationPatientResponse) arguments.get("patient_consultation");
      // Parcelable is preferred over Serializable when both are implemented; a null value also
      // takes this branch, because putParcelable accepts null.
      if (Parcelable.class.isAssignableFrom(ConsultationPatientResponse.class) || patientConsultation == null) {
        __result.putParcelable("patient_consultation", Parcelable.class.cast(patientConsultation));
      } else if (Serializable.class.isAssignableFrom(ConsultationPatientResponse.class)) {
        // Used only when ConsultationPatientResponse is Serializable but not Parcelable.
        __result.putSerializable("patient_consultation", Serializable.class.cast(patientConsultation));
      } else {
        throw new UnsupportedOperationException(ConsultationPatientResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    StigmatizedRequestAnswersFragmentArgs that = (StigmatizedRequestAnswersFragmentArgs) object;
    // Key presence is compared before the values, so an instance holding the argument never equals
    // one without it.
    if (arguments.containsKey("patient_consultation") != that.arguments.containsKey("patient_consultation")) {
      return false;
    }
    // Relies on ConsultationPatientResponse.equals; if that type does not override it, two
    // separately built responses with the same content compare unequal here.
    if (getPatientConsultation() != null ? !getPatientConsultation().equals(that.getPatientConsultation()) : that.getPatientConsultation() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, so a response hash of h gives 31 + h, for example 31 + 100 = 131; a null
    // response gives 31.
    result = 31 * result + (getPatientConsultation() != null ? getPatientConsultation().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StigmatizedRequestAnswersFragmentArgs{"
        + "patientConsultation=" + getPatientConsultation()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull StigmatizedRequestAnswersFragmentArgs original) {
      // Shallow copy: the new Builder shares the same ConsultationPatientResponse object as the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConsultationPatientResponse patientConsultation) {
      if (patientConsultation == null) {
        throw new IllegalArgumentException("Argument \"patient_consultation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patient_consultation", patientConsultation);
    }

    @NonNull
    public StigmatizedRequestAnswersFragmentArgs build() {
      // The private constructor copies the map, so further setter calls on this Builder do not
      // alter the returned instance.
      StigmatizedRequestAnswersFragmentArgs result = new StigmatizedRequestAnswersFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPatientConsultation(@NonNull ConsultationPatientResponse patientConsultation) {
      if (patientConsultation == null) {
        throw new IllegalArgumentException("Argument \"patient_consultation\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("patient_consultation", patientConsultation);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConsultationPatientResponse getPatientConsultation() {
      return (ConsultationPatientResponse) arguments.get("patient_consultation");
    }
  }
}
