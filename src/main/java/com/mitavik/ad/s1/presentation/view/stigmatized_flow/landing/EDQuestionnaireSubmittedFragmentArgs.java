/*
 * Carries two required arguments between a Bundle and a typed object: an int appointment id and a
 * non-null symptom name. fromBundle checks both keys and copies the values into a private map. The
 * getters read the values back by the same key strings, and toBundle writes them out again, so a
 * round trip gives an equal object. The nested Builder keeps its own map, which build copies into
 * a new instance, so changing a builder never alters an instance already built.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EDQuestionnaireSubmittedFragmentArgs implements NavArgs {
  /**
   * Keyed by the Bundle key strings. fromBundle and both Builder constructors always fill both
   * keys or throw, so the unboxing getters always find a value.
   */
  private final HashMap arguments = new HashMap();

  private EDQuestionnaireSubmittedFragmentArgs() {
  }

  private EDQuestionnaireSubmittedFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Throws IllegalArgumentException if either key is absent or the name is stored as null. Only
   * the key's presence is checked, so an id of 0 is kept as a real value. The id is checked first,
   * so with both keys missing the message names appointment_id.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static EDQuestionnaireSubmittedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EDQuestionnaireSubmittedFragmentArgs __result = new EDQuestionnaireSubmittedFragmentArgs();
    // Set before any read so that values in the Bundle are rebuilt through this class's loader.
    bundle.setClassLoader(EDQuestionnaireSubmittedFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("appointment_id")) {
      int appointmentId;
      appointmentId = bundle.getInt("appointment_id");
      __result.arguments.put("appointment_id", appointmentId);
    } else {
      throw new IllegalArgumentException("Required argument \"appointment_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("symptom_name")) {
      String symptomName;
      symptomName = bundle.getString("symptom_name");
      if (symptomName == null) {
        throw new IllegalArgumentException("Argument \"symptom_name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("symptom_name", symptomName);
    } else {
      throw new IllegalArgumentException("Required argument \"symptom_name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Unboxes the stored Integer. A missing key would throw NullPointerException here, but no
   * instance made by this class lacks it.
   */
  @SuppressWarnings("unchecked")
  public int getAppointmentId() {
    return (int) arguments.get("appointment_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSymptomName() {
    return (String) arguments.get("symptom_name");
  }

  /**
   * Builds a fresh Bundle on every call and writes only keys that are present. The key strings
   * must match those fromBundle reads for a round trip to work.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("appointment_id")) {
      int appointmentId = (int) arguments.get("appointment_id");
      __result.putInt("appointment_id", appointmentId);
    }
    if (arguments.containsKey("symptom_name")) {
      String symptomName = (String) arguments.get("symptom_name");
      __result.putString("symptom_name", symptomName);
    }
    return __result;
  }

  /**
   * Equal when both objects hold the same keys, the same id and names that match by String.equals.
   * Different String objects with the same text therefore compare equal.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EDQuestionnaireSubmittedFragmentArgs that = (EDQuestionnaireSubmittedFragmentArgs) object;
    if (arguments.containsKey("appointment_id") != that.arguments.containsKey("appointment_id")) {
      return false;
    }
    if (getAppointmentId() != that.getAppointmentId()) {
      return false;
    }
    if (arguments.containsKey("symptom_name") != that.arguments.containsKey("symptom_name")) {
      return false;
    }
    if (getSymptomName() != null ? !getSymptomName().equals(that.getSymptomName()) : that.getSymptomName() != null) {
      return false;
    }
    return true;
  }

  /**
   * Uses the 31-multiplier scheme over both values. For id 5 and name "a" the result is 31 * (31 +
   * 5) + 97 = 1213. Objects that are equal share both values, so they hash alike.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getAppointmentId();
    result = 31 * result + (getSymptomName() != null ? getSymptomName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EDQuestionnaireSubmittedFragmentArgs{"
        + "appointmentId=" + getAppointmentId()
        + ", symptomName=" + getSymptomName()
        + "}";
  }

  /**
   * Collects values before build. build copies the map, so one builder can go on to produce
   * several independent instances.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the entries, so setters on this builder leave the original instance unchanged.
     */
    public Builder(EDQuestionnaireSubmittedFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The id is stored before the name is checked, but a null name throws from the constructor, so
     * no half-filled builder escapes.
     */
    public Builder(int appointmentId, @NonNull String symptomName) {
      this.arguments.put("appointment_id", appointmentId);
      if (symptomName == null) {
        throw new IllegalArgumentException("Argument \"symptom_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom_name", symptomName);
    }

    @NonNull
    public EDQuestionnaireSubmittedFragmentArgs build() {
      EDQuestionnaireSubmittedFragmentArgs result = new EDQuestionnaireSubmittedFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAppointmentId(int appointmentId) {
      this.arguments.put("appointment_id", appointmentId);
      return this;
    }

    @NonNull
    public Builder setSymptomName(@NonNull String symptomName) {
      if (symptomName == null) {
        throw new IllegalArgumentException("Argument \"symptom_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom_name", symptomName);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getAppointmentId() {
      return (int) arguments.get("appointment_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSymptomName() {
      return (String) arguments.get("symptom_name");
    }
  }
}
