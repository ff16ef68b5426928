/*
 * Describes the single navigation action from the refill confirmation bottom sheet to the refill
 * questionnaire, pairing a resource action id with the required symptom argument. The action's
 * constructor is private, so the static factory method is the only way to create one; setSymptom
 * can then replace the value. Through NavDirections the object exposes getActionId and
 * getArguments, and the Bundle it builds uses the same "symptom" key that
 * RefillQuestionnaireFragmentArgs.fromBundle reads.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.refillmedication;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class RefillConfirmationBottomSheetDirections {
  /**
   * The private constructor leaves the class as a holder for the static factory alone.
   */
  private RefillConfirmationBottomSheetDirections() {
  }

  @NonNull
  public static ActionRefillConfirmationBottomSheetToRefillQuestionnaireFragment actionRefillConfirmationBottomSheetToRefillQuestionnaireFragment(
      @NonNull Symptom symptom) {
    // Null is rejected inside the action's constructor, so passing a null symptom throws
    // IllegalArgumentException here.
    return new ActionRefillConfirmationBottomSheetToRefillQuestionnaireFragment(symptom);
  }

  public static class ActionRefillConfirmationBottomSheetToRefillQuestionnaireFragment implements NavDirections {
    /**
     * Holds the argument under "symptom"; getArguments turns it into a Bundle on demand.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionRefillConfirmationBottomSheetToRefillQuestionnaireFragment(@NonNull Symptom symptom) {
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
    }

    @NonNull
    public ActionRefillConfirmationBottomSheetToRefillQuestionnaireFragment setSymptom(
        @NonNull Symptom symptom) {
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
      // Returns this so calls can be chained before the action is used.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes made to the returned Bundle do not reach
      // the stored map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        // Parcelable is preferred when Symptom implements both interfaces; a null value also goes
        // through putParcelable, which accepts null.
        if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
          __result.putParcelable("symptom", Parcelable.class.cast(symptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __result.putSerializable("symptom", Serializable.class.cast(symptom));
        } else {
          // Reached only when Symptom implements neither interface, whatever value is stored.
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_refillConfirmationBottomSheet_to_refillQuestionnaireFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRefillConfirmationBottomSheetToRefillQuestionnaireFragment that = (ActionRefillConfirmationBottomSheetToRefillQuestionnaireFragment) object;
      if (arguments.containsKey("symptom") != that.arguments.containsKey("symptom")) {
        return false;
      }
      if (getSymptom() != null ? !getSymptom().equals(that.getSymptom()) : that.getSymptom() != null) {
        return false;
      }
      // The action id is compared as well, though within this class it is a fixed resource value.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
      // With a symptom hash of h and an action id of a the result is (31 + h) * 31 + a; for h = 2
      // and a = 10 that is 33 * 31 + 10 = 1033.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRefillConfirmationBottomSheetToRefillQuestionnaireFragment(actionId=" + getActionId() + "){"
          + "symptom=" + getSymptom()
          + "}";
    }
  }
}
