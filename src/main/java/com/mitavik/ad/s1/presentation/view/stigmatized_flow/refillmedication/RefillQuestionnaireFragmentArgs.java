/*
 * Unpacks and repacks the symptom argument received by the refill questionnaire fragment. It reads
 * the same "symptom" key that RefillConfirmationBottomSheetDirections writes, so the Bundle that
 * action builds can be passed straight to fromBundle. toBundle reverses the step, and the nested
 * Builder makes a fresh or edited instance. Every entry point that takes a value rejects null, so
 * getSymptom returns a non-null Symptom on any instance built through fromBundle or the Builder.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.refillmedication;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class RefillQuestionnaireFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; "symptom" is the only key used.
   */
  private final HashMap arguments = new HashMap();

  private RefillQuestionnaireFragmentArgs() {
  }

  private RefillQuestionnaireFragmentArgs(HashMap argumentsMap) {
    // Copies the entries so that a Builder reused after build() cannot change this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static RefillQuestionnaireFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RefillQuestionnaireFragmentArgs __result = new RefillQuestionnaireFragmentArgs();
    // Setting the class loader first lets the Bundle rebuild the Symptom class when the value is
    // unparcelled.
    bundle.setClassLoader(RefillQuestionnaireFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("symptom")) {
      // Tested against the Symptom class, not the value, so this decides the same way for every
      // bundle.
      if (Parcelable.class.isAssignableFrom(Symptom.class) || Serializable.class.isAssignableFrom(Symptom.class)) {
        Symptom symptom = (Symptom) bundle.get("symptom");
        if (symptom == null) {
          // A key that is present but holds null is rejected just like a missing key, keeping the
          // non-null promise of getSymptom.
          throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("symptom", symptom);
      } else {
        throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // No default exists, so a Bundle without "symptom" cannot produce an instance.
      throw new IllegalArgumentException("Required argument \"symptom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Symptom getSymptom() {
    return (Symptom) arguments.get("symptom");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("symptom")) {
      Symptom symptom = (Symptom) arguments.get("symptom");
      // Parcelable takes priority over Serializable; a null value is sent through putParcelable,
      // which accepts null.
      if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
        __result.putParcelable("symptom", Parcelable.class.cast(symptom));
      } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
        __result.putSerializable("symptom", Serializable.class.cast(symptom));
      } else {
        throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    RefillQuestionnaireFragmentArgs that = (RefillQuestionnaireFragmentArgs) object;
    // Key presence is compared first; after that the values are compared with Symptom.equals, or
    // as both null.
    if (arguments.containsKey("symptom") != that.arguments.containsKey("symptom")) {
      return false;
    }
    if (getSymptom() != null ? !getSymptom().equals(that.getSymptom()) : that.getSymptom() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, so a symptom hash of h gives 31 + h; a null symptom gives 31.
    result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RefillQuestionnaireFragmentArgs{"
        + "symptom=" + getSymptom()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull RefillQuestionnaireFragmentArgs original) {
      // Shallow copy: the new Builder and the original share the same Symptom object.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Symptom symptom) {
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      // The constructor checks for null the same way setSymptom does, so the map never holds a
      // null symptom.
      this.arguments.put("symptom", symptom);
    }

    @NonNull
    public RefillQuestionnaireFragmentArgs build() {
      RefillQuestionnaireFragmentArgs result = new RefillQuestionnaireFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSymptom(@NonNull Symptom symptom) {
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }
  }
}
