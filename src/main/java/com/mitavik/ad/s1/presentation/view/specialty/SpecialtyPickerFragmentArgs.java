/*
 * Reads the specialty picker's three arguments from a navigation Bundle into an untyped map keyed
 * by argument name. fromBundle checks person_id, symptom and type in that order and throws on the
 * first one that is missing, or on a null type. The getters cast the map values back to their
 * types.
 */
package com.mitavik.ad.s1.presentation.view.specialty;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.util.HashMap;

/**
 * Carries person_id, symptom and type for the specialty picker. All three are required; symptom
 * may be null.
 */
public class SpecialtyPickerFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SpecialtyPickerFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SpecialtyPickerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SpecialtyPickerFragmentArgs __result = new SpecialtyPickerFragmentArgs();
    // Lets the Symptom value be unmarshalled with the app's class loader.
    bundle.setClassLoader(SpecialtyPickerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("person_id")) {
      // If person_id holds something other than an int, getInt returns 0 rather than failing.
      __result.arguments.put("person_id", bundle.getInt("person_id"));
    } else {
      throw new IllegalArgumentException("Required argument \"person_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("symptom")) {
      // The sender may have put the Symptom as a Parcelable or as a Serializable; both read back
      // through get.
      __result.arguments.put("symptom", (Symptom) bundle.get("symptom"));
    } else {
      throw new IllegalArgumentException("Required argument \"symptom\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("type")) {
      // getString also returns null when the stored value is not a String, so that case fails with
      // the same null message.
      String type = bundle.getString("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPersonId() {
    // fromBundle always stores an Integer here, so the unboxing cannot meet null.
    return (int) arguments.get("person_id");
  }

  @SuppressWarnings("unchecked")
  public Symptom getSymptom() {
    // May return null, since fromBundle accepts a null symptom.
    return (Symptom) arguments.get("symptom");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getType() {
    return (String) arguments.get("type");
  }
}
