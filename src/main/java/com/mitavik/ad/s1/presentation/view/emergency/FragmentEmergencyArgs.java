/*
 * Reads the emergency screen's four arguments from a navigation Bundle into an untyped map keyed
 * by argument name. fromBundle checks the keys one after another in the order id, person_id,
 * symptom, problem_symptom and throws on the first one that is missing or invalid. The getters
 * read back from the map and cast each value to its argument's type.
 */
package com.mitavik.ad.s1.presentation.view.emergency;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.util.HashMap;

/**
 * Carries id, person_id, symptom and problem_symptom for the emergency screen. The first three are
 * required; problem_symptom may be null.
 */
public class FragmentEmergencyArgs implements NavArgs {
  /**
   * Raw map whose values are a boxed Integer for id and person_id, a String for symptom, and a
   * Symptom or null for problem_symptom.
   */
  private final HashMap arguments = new HashMap();

  private FragmentEmergencyArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentEmergencyArgs fromBundle(@NonNull Bundle bundle) {
    FragmentEmergencyArgs __result = new FragmentEmergencyArgs();
    bundle.setClassLoader(FragmentEmergencyArgs.class.getClassLoader());
    if (bundle.containsKey("id")) {
      __result.arguments.put("id", bundle.getInt("id"));
    } else {
      throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("person_id")) {
      __result.arguments.put("person_id", bundle.getInt("person_id"));
    } else {
      throw new IllegalArgumentException("Required argument \"person_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("symptom")) {
      String symptom = bundle.getString("symptom");
      // Here symptom is a String, unlike problem_symptom; a missing key and a null value throw
      // different messages.
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("symptom", symptom);
    } else {
      throw new IllegalArgumentException("Required argument \"symptom\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("problem_symptom")) {
      // The sender may have put the Symptom as a Parcelable or as a Serializable; both read back
      // through get.
      __result.arguments.put("problem_symptom", (Symptom) bundle.get("problem_symptom"));
    } else {
      // The key is required even though the value it holds may be null.
      throw new IllegalArgumentException("Required argument \"problem_symptom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPersonId() {
    // fromBundle always stores an Integer under person_id, so this unboxing cannot meet null.
    return (int) arguments.get("person_id");
  }

  @SuppressWarnings("unchecked")
  public Symptom getProblemSymptom() {
    // Null when the sender stored null under problem_symptom.
    return (Symptom) arguments.get("problem_symptom");
  }
}
