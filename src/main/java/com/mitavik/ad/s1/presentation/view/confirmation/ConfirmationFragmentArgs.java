/*
 * Reads the booking confirmation's doctor, time slot, date and person id from its navigation
 * Bundle into plain fields. fromBundle first checks that all four keys exist, then reads and
 * null-checks the object values. A missing key is therefore reported before any null one.
 */
package com.mitavik.ad.s1.presentation.view.confirmation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.doctor.TimeSlot;

/**
 * Arguments of the booking confirmation: all four are required and non-null.
 */
public class ConfirmationFragmentArgs implements NavArgs {
  @NonNull
  private Doctor provider;
  @NonNull
  private TimeSlot time;
  @NonNull
  private String date;
  private int personId;

  private ConfirmationFragmentArgs() {
  }

  @NonNull
  public static ConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConfirmationFragmentArgs __result = new ConfirmationFragmentArgs();
    bundle.setClassLoader(ConfirmationFragmentArgs.class.getClassLoader());
    // Example: a Bundle lacking date but holding a null provider fails here on date, not later on
    // provider.
    for (String key : new String[]{"provider", "time", "date", "person_id"}) {
      if (!bundle.containsKey(key)) {
        throw new IllegalArgumentException("Required argument \"" + key + "\" is missing and does not have an android:defaultValue");
      }
    }
    // nonNull rejects null before the cast. A value of another type makes the cast throw
    // ClassCastException.
    __result.provider = (Doctor) nonNull(bundle.get("provider"), "provider");
    __result.time = (TimeSlot) nonNull(bundle.get("time"), "time");
    __result.date = (String) nonNull(bundle.getString("date"), "date");
    // person_id is a primitive, so only its presence, checked above, is required.
    __result.personId = bundle.getInt("person_id");
    return __result;
  }

  private static Object nonNull(Object value, String key) {
    if (value == null) {
      throw new IllegalArgumentException("Argument \"" + key + "\" is marked as non-null but was passed a null value.");
    }
    return value;
  }

  @NonNull
  public Doctor getProvider() {
    return provider;
  }

  @NonNull
  public TimeSlot getTime() {
    return time;
  }

  @NonNull
  public String getDate() {
    return date;
  }

  public int getPersonId() {
    return personId;
  }
}
