/*
 * Turns the Bundle given to the review-child-details screen into a typed view of the scanned
 * identity fields and the urgency flag. fromBundle validates the keys in a fixed order: civilID,
 * firstName, lastName, birthDate, gender, isUrgent. It stops at the first problem with an
 * IllegalArgumentException naming that key. Validated values go into one private map, and each
 * getter casts its entry back. The casts hold because a result object is only returned after all
 * six keys have passed.
 */
package com.mitavik.ad.s1.presentation.view.children;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments the review-child-details screen reads: the scanned fields and isUrgent, all required.
 * Only the members the screen reads are written.
 */
public class FragmentReviewChildDetailsArgs implements NavArgs {
  /**
   * Keyed by the same strings as the Bundle; only fromBundle writes to it.
   */
  private final HashMap arguments = new HashMap();

  private FragmentReviewChildDetailsArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentReviewChildDetailsArgs fromBundle(@NonNull Bundle bundle) {
    FragmentReviewChildDetailsArgs __result = new FragmentReviewChildDetailsArgs();
    // Done before any get so the Bundle can rebuild stored values with this class's loader.
    bundle.setClassLoader(FragmentReviewChildDetailsArgs.class.getClassLoader());
    if (bundle.containsKey("civilID")) {
      // Example: a Bundle mapping civilID to null passes containsKey but fails the null check
      // below. So an explicitly null value and an absent key both abort, each with its own
      // message.
      String civilID;
      civilID = bundle.getString("civilID");
      if (civilID == null) {
        throw new IllegalArgumentException("Argument \"civilID\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("civilID", civilID);
    } else {
      throw new IllegalArgumentException("Required argument \"civilID\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("firstName")) {
      String firstName;
      firstName = bundle.getString("firstName");
      if (firstName == null) {
        throw new IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("firstName", firstName);
    } else {
      throw new IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("lastName")) {
      String lastName;
      lastName = bundle.getString("lastName");
      if (lastName == null) {
        throw new IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("lastName", lastName);
    } else {
      throw new IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue");
    }
    // birthDate is kept as the string the sender put in; no parsing or format check happens here.
    if (bundle.containsKey("birthDate")) {
      String birthDate;
      birthDate = bundle.getString("birthDate");
      if (birthDate == null) {
        throw new IllegalArgumentException("Argument \"birthDate\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("birthDate", birthDate);
    } else {
      throw new IllegalArgumentException("Required argument \"birthDate\" is missing and does not have an android:defaultValue");
    }
    // Any non-null gender string is accepted; its value is not compared against a set.
    if (bundle.containsKey("gender")) {
      String gender;
      gender = bundle.getString("gender");
      if (gender == null) {
        throw new IllegalArgumentException("Argument \"gender\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("gender", gender);
    } else {
      throw new IllegalArgumentException("Required argument \"gender\" is missing and does not have an android:defaultValue");
    }
    // A missing isUrgent throws, while a present value, true or false, is stored as is.
    if (bundle.containsKey("isUrgent")) {
      boolean isUrgent = bundle.getBoolean("isUrgent");
      __result.arguments.put("isUrgent", isUrgent);
    } else {
      throw new IllegalArgumentException("Required argument \"isUrgent\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCivilID() {
    return (String) arguments.get("civilID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getFirstName() {
    return (String) arguments.get("firstName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getLastName() {
    return (String) arguments.get("lastName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getBirthDate() {
    return (String) arguments.get("birthDate");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getGender() {
    return (String) arguments.get("gender");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsUrgent() {
    // Unboxes the stored Boolean. The entry is always present for objects returned by fromBundle.
    return (boolean) arguments.get("isUrgent");
  }
}
