/*
 * Carries one required int argument, "symptomId", to a screen, keeping it in a raw HashMap under
 * the same key it has in a Bundle. fromBundle reads the value from an incoming Bundle and refuses
 * a Bundle that lacks it, and toBundle writes it back under that key. Builder makes an instance
 * from a plain value or copies another instance's map. Every public way of getting an instance
 * stores the key, so equals, hashCode and toString read it through getSymptomId without a presence
 * check.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SymptomQuestionnaireFragmentArgs implements NavArgs {
  /**
   * Keys are the Bundle keys and values are boxed Integers, so every read casts back to int.
   */
  private final HashMap arguments = new HashMap();

  private SymptomQuestionnaireFragmentArgs() {
  }

  private SymptomQuestionnaireFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentArgs fromBundle(
      @NonNull Bundle bundle) {
    com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentArgs __result = new com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentArgs();
    // Sets the class loader before any read, so the Bundle unmarshals its contents with this
    // class's loader.
    bundle.setClassLoader(com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentArgs.class.getClassLoader());
    // No default value exists, so a Bundle without the key fails at once rather than yielding a
    // made-up id.
    if (bundle.containsKey("symptomId")) {
      int symptomId;
      symptomId = bundle.getInt("symptomId");
      __result.arguments.put("symptomId", symptomId);
    } else {
      throw new IllegalArgumentException("Required argument \"symptomId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getSymptomId() {
    // The unboxing cast needs the key to be present; fromBundle, both Builder constructors and
    // build all ensure it is.
    return (int) arguments.get("symptomId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the value under the same key fromBundle reads, so fromBundle(toBundle()) gives back
    // an equal instance.
    if (arguments.containsKey("symptomId")) {
      int symptomId = (int) arguments.get("symptomId");
      __result.putInt("symptomId", symptomId);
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
    com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentArgs that = (com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentArgs) object;
    // Compares key presence before values, so an absent key never matches a present one.
    if (arguments.containsKey("symptomId") != that.arguments.containsKey("symptomId")) {
      return false;
    }
    if (getSymptomId() != that.getSymptomId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For symptomId 5 the result is 31 * 1 + 5 = 36.
    result = 31 * result + getSymptomId();
    return result;
  }

  @Override
  public String toString() {
    return "SymptomQuestionnaireFragmentArgs{"
        + "symptomId=" + getSymptomId()
        + "}";
  }

  /**
   * Collects the argument in its own map, so it can be changed without touching an instance that
   * already exists.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(int symptomId) {
      this.arguments.put("symptomId", symptomId);
    }

    public Builder(@NonNull com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentArgs original) {
      // Copies the entries, so later setSymptomId calls leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentArgs build() {
      // The private constructor copies the map, so changing the builder after build does not alter
      // the returned instance.
      com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentArgs result = new com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireFragmentArgs.Builder setSymptomId(int symptomId) {
      this.arguments.put("symptomId", symptomId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getSymptomId() {
      return (int) arguments.get("symptomId");
    }
  }
}
