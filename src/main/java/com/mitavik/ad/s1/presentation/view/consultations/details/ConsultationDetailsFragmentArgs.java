/*
 * Carries the two required inputs of the consultation details screen, an integer appointment id
 * and an upcoming flag, in a map keyed by the bundle key strings. fromBundle reads both values
 * from an incoming Bundle and throws if either key is absent. toBundle writes the stored keys back
 * into a new Bundle. The Builder fills the same two keys, either from two values or by copying an
 * existing instance, and build copies its map into a new instance. Every way of creating an
 * instance shown here leaves both keys set, which the unboxing getters rely on.
 */
package com.mitavik.ad.s1.presentation.view.consultations.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ConsultationDetailsFragmentArgs implements NavArgs {
  /**
   * Holds boxed Integer and Boolean values under "appointment_id" and "upcoming"; the getters and
   * toBundle cast them back to primitives.
   */
  private final HashMap arguments = new HashMap();

  private ConsultationDetailsFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so later Builder setter calls do not change
   * an instance that was already built.
   */
  @SuppressWarnings("unchecked")
  private ConsultationDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConsultationDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConsultationDetailsFragmentArgs __result = new ConsultationDetailsFragmentArgs();
    // The class loader is set before any value is read from the bundle.
    bundle.setClassLoader(ConsultationDetailsFragmentArgs.class.getClassLoader());
    // The containsKey check is needed because getInt returns 0 for a missing key, which could not
    // be told apart from a real appointment id of 0.
    if (bundle.containsKey("appointment_id")) {
      int appointmentId;
      appointmentId = bundle.getInt("appointment_id");
      __result.arguments.put("appointment_id", appointmentId);
    } else {
      throw new IllegalArgumentException("Required argument \"appointment_id\" is missing and does not have an android:defaultValue");
    }
    // As with the id, getBoolean would silently return false for a missing key, so absence is
    // treated as an error instead.
    if (bundle.containsKey("upcoming")) {
      boolean upcoming;
      upcoming = bundle.getBoolean("upcoming");
      __result.arguments.put("upcoming", upcoming);
    } else {
      throw new IllegalArgumentException("Required argument \"upcoming\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getAppointmentId() {
    // The cast unboxes the stored Integer, so the key must be present; a missing key would give
    // null and throw NullPointerException here.
    return (int) arguments.get("appointment_id");
  }

  @SuppressWarnings("unchecked")
  public boolean getUpcoming() {
    return (boolean) arguments.get("upcoming");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if it is present, so the output mirrors the map; with both keys set
    // it holds an int and a boolean that fromBundle can read back.
    if (arguments.containsKey("appointment_id")) {
      int appointmentId = (int) arguments.get("appointment_id");
      __result.putInt("appointment_id", appointmentId);
    }
    if (arguments.containsKey("upcoming")) {
      boolean upcoming = (boolean) arguments.get("upcoming");
      __result.putBoolean("upcoming", upcoming);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConsultationDetailsFragmentArgs that = (ConsultationDetailsFragmentArgs) object;
    // Equality compares key presence first and then values, so an instance with appointment id 5
    // and upcoming true equals another built with (5, true) but not one built with (5, false).
    if (arguments.containsKey("appointment_id") != that.arguments.containsKey("appointment_id")) {
      return false;
    }
    if (getAppointmentId() != that.getAppointmentId()) {
      return false;
    }
    if (arguments.containsKey("upcoming") != that.arguments.containsKey("upcoming")) {
      return false;
    }
    if (getUpcoming() != that.getUpcoming()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Example with appointment id 42 and upcoming true: 31*1+42 = 73, then 31*73+1 = 2264.
    result = 31 * result + getAppointmentId();
    result = 31 * result + (getUpcoming() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "ConsultationDetailsFragmentArgs{"
        + "appointmentId=" + getAppointmentId()
        + ", upcoming=" + getUpcoming()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ConsultationDetailsFragmentArgs original) {
      // Copies the original's entries, so setter calls on this Builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int appointmentId, boolean upcoming) {
      this.arguments.put("appointment_id", appointmentId);
      this.arguments.put("upcoming", upcoming);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ConsultationDetailsFragmentArgs build() {
      // The private constructor copies the map, so the Builder can keep being changed and reused
      // after build without affecting the result.
      ConsultationDetailsFragmentArgs result = new ConsultationDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAppointmentId(int appointmentId) {
      this.arguments.put("appointment_id", appointmentId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUpcoming(boolean upcoming) {
      this.arguments.put("upcoming", upcoming);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getAppointmentId() {
      return (int) arguments.get("appointment_id");
    }

    @SuppressWarnings("unchecked")
    public boolean getUpcoming() {
      return (boolean) arguments.get("upcoming");
    }
  }
}
