/*
 * Exposes one navigation action as a NavDirections object that carries a non-null Symptom. The
 * static factory creates the action, and setSymptom can replace the value on that same object.
 * getArguments packs the value into a new Bundle under the key "symptom", and getActionId returns
 * a fixed id from R. The outer class has only a private constructor and is used through its static
 * method.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class SymptomOptionsBottomSheetFragmentDirections {
  private SymptomOptionsBottomSheetFragmentDirections() {
  }

  /**
   * A null symptom throws IllegalArgumentException through the constructor's check.
   */
  @NonNull
  public static ActionSymptomOptionsBottomSheetFragmentToRefillConfirmationBottomSheet actionSymptomOptionsBottomSheetFragmentToRefillConfirmationBottomSheet(
      @NonNull Symptom symptom) {
    return new ActionSymptomOptionsBottomSheetFragmentToRefillConfirmationBottomSheet(symptom);
  }

  /**
   * Unlike the Args builders, setSymptom changes this object itself, so every holder of a shared
   * action sees the new value.
   */
  public static class ActionSymptomOptionsBottomSheetFragmentToRefillConfirmationBottomSheet implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSymptomOptionsBottomSheetFragmentToRefillConfirmationBottomSheet(
        @NonNull Symptom symptom) {
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
    }

    @NonNull
    public ActionSymptomOptionsBottomSheetFragmentToRefillConfirmationBottomSheet setSymptom(
        @NonNull Symptom symptom) {
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
      return this;
    }

    /**
     * Builds a new Bundle per call. Parcelable is tried before Serializable, and if Symptom is
     * neither the call throws UnsupportedOperationException. "symptom" is the same key string that
     * SymptomOptionsBottomSheetFragmentArgs reads.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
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
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }

    /**
     * The action ids also take part, but they are the same constant for every instance, so in
     * practice only the symptom decides equality.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSymptomOptionsBottomSheetFragmentToRefillConfirmationBottomSheet that = (ActionSymptomOptionsBottomSheetFragmentToRefillConfirmationBottomSheet) object;
      if (arguments.containsKey("symptom") != that.arguments.containsKey("symptom")) {
        return false;
      }
      if (getSymptom() != null ? !getSymptom().equals(that.getSymptom()) : that.getSymptom() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Mixes the constant action id in after the symptom: for a symptom hash s the result is 31 *
     * (31 + s) + the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSymptomOptionsBottomSheetFragmentToRefillConfirmationBottomSheet(actionId=" + getActionId() + "){"
          + "symptom=" + getSymptom()
          + "}";
    }

    /**
     * Returns the same resource id for every instance, whatever symptom it carries.
     */
    @Override
    public int getActionId() {
      return R.id.action_symptomOptionsBottomSheetFragment_to_refillConfirmationBottomSheet;
    }
  }
}
