/*
 * Extracts the complaint picker's person id and type from its navigation Bundle. fromBundle checks
 * person_id first, then type. It throws IllegalArgumentException for the first missing key or for
 * a null type. getPersonId and getType then cast the entries it stored.
 */
package com.mitavik.ad.s1.presentation.view.complaint;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Carries person_id and type for the complaint picker. Both are required and neither has a
 * default.
 */
public class ComplaintPickerFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ComplaintPickerFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ComplaintPickerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ComplaintPickerFragmentArgs __result = new ComplaintPickerFragmentArgs();
    bundle.setClassLoader(ComplaintPickerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("person_id")) {
      int personId;
      // getInt returns a primitive, so any stored int, including 0, is accepted; only absence is
      // rejected.
      personId = bundle.getInt("person_id");
      __result.arguments.put("person_id", personId);
    } else {
      throw new IllegalArgumentException("Required argument \"person_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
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
    // Reads the person_id key and unboxes the Integer fromBundle stored under it.
    return (int) arguments.get("person_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getType() {
    return (String) arguments.get("type");
  }
}
