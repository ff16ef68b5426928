/*
 * Carries the incoming call screen's six optional arguments, four strings and two ints, and
 * converts them between an Android Bundle and a typed object. fromBundle fills every key, using a
 * single space for absent strings and -1 for absent ints; toBundle writes the same defaults for
 * keys that are missing. The nested Builder starts empty or from an existing instance and copies
 * its raw HashMap into each instance it builds, so fields it never set stay absent until the
 * object passes through a Bundle.
 */
package com.mitavik.ad.s1.presentation.view.video.incoming_call;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class IncomingCallFragmentArgs implements NavArgs {
  /**
   * Raw map from Bundle key to boxed value; the int getters unbox entries, so an absent int key
   * makes them throw.
   */
  private final HashMap arguments = new HashMap();

  private IncomingCallFragmentArgs() {
  }

  private IncomingCallFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static IncomingCallFragmentArgs fromBundle(@NonNull Bundle bundle) {
    IncomingCallFragmentArgs __result = new IncomingCallFragmentArgs();
    // Sets the class loader the Bundle uses when unpacking stored values.
    bundle.setClassLoader(IncomingCallFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("access_token")) {
      String accessToken;
      accessToken = bundle.getString("access_token");
      // Only access_token rejects a null stored value; the other string keys keep null as read, so
      // their getters can return null despite @NonNull.
      if (accessToken == null) {
        throw new IllegalArgumentException("Argument \"access_token\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("access_token", accessToken);
    } else {
      // Absent key: the default is a single space, not an empty string or null.
      __result.arguments.put("access_token", " ");
    }
    if (bundle.containsKey("doctor_name")) {
      String doctorName;
      doctorName = bundle.getString("doctor_name");
      __result.arguments.put("doctor_name", doctorName);
    } else {
      __result.arguments.put("doctor_name", " ");
    }
    if (bundle.containsKey("channel_sid")) {
      String channelSid;
      channelSid = bundle.getString("channel_sid");
      __result.arguments.put("channel_sid", channelSid);
    } else {
      __result.arguments.put("channel_sid", " ");
    }
    if (bundle.containsKey("doctor_photo_url")) {
      String doctorPhotoUrl;
      doctorPhotoUrl = bundle.getString("doctor_photo_url");
      __result.arguments.put("doctor_photo_url", doctorPhotoUrl);
    } else {
      __result.arguments.put("doctor_photo_url", " ");
    }
    if (bundle.containsKey("person_id")) {
      int personId;
      // A key present with a non-int value reads as 0 from getInt, not as the -1 default.
      personId = bundle.getInt("person_id");
      __result.arguments.put("person_id", personId);
    } else {
      // Absent ids default to -1; appointment_id below follows the same rule.
      __result.arguments.put("person_id", -1);
    }
    if (bundle.containsKey("appointment_id")) {
      int appointmentId;
      appointmentId = bundle.getInt("appointment_id");
      __result.arguments.put("appointment_id", appointmentId);
    } else {
      __result.arguments.put("appointment_id", -1);
    }
    return __result;
  }

  @NonNull
  public String getAccessToken() {
    return (String) arguments.get("access_token");
  }

  @NonNull
  public String getDoctorName() {
    return (String) arguments.get("doctor_name");
  }

  @NonNull
  public String getChannelSid() {
    return (String) arguments.get("channel_sid");
  }

  @NonNull
  public String getDoctorPhotoUrl() {
    return (String) arguments.get("doctor_photo_url");
  }

  /**
   * Unboxes the stored Integer; an instance built from a Builder that never called setPersonId has
   * no entry, so this throws NullPointerException, as do equals, hashCode and toString. Instances
   * from fromBundle always have it.
   */
  public int getPersonId() {
    return (int) arguments.get("person_id");
  }

  public int getAppointmentId() {
    return (int) arguments.get("appointment_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Every key is written: stored values as they are, absent ones as the same defaults fromBundle
    // uses, so new Builder().setPersonId(5).build() yields a Bundle with four single-space
    // strings, person_id 5 and appointment_id -1.
    Bundle __result = new Bundle();
    if (arguments.containsKey("access_token")) {
      String accessToken = (String) arguments.get("access_token");
      __result.putString("access_token", accessToken);
    } else {
      __result.putString("access_token", " ");
    }
    if (arguments.containsKey("doctor_name")) {
      String doctorName = (String) arguments.get("doctor_name");
      __result.putString("doctor_name", doctorName);
    } else {
      __result.putString("doctor_name", " ");
    }
    if (arguments.containsKey("channel_sid")) {
      String channelSid = (String) arguments.get("channel_sid");
      __result.putString("channel_sid", channelSid);
    } else {
      __result.putString("channel_sid", " ");
    }
    if (arguments.containsKey("doctor_photo_url")) {
      String doctorPhotoUrl = (String) arguments.get("doctor_photo_url");
      __result.putString("doctor_photo_url", doctorPhotoUrl);
    } else {
      __result.putString("doctor_photo_url", " ");
    }
    if (arguments.containsKey("person_id")) {
      int personId = (int) arguments.get("person_id");
      __result.putInt("person_id", personId);
    } else {
      __result.putInt("person_id", -1);
    }
    if (arguments.containsKey("appointment_id")) {
      int appointmentId = (int) arguments.get("appointment_id");
      __result.putInt("appointment_id", appointmentId);
    } else {
      __result.putInt("appointment_id", -1);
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
    IncomingCallFragmentArgs that = (IncomingCallFragmentArgs) object;
    // Each field is compared in two steps, key presence then value, so an instance missing a key
    // never equals one holding the default for it.
    if (arguments.containsKey("access_token") != that.arguments.containsKey("access_token")) {
      return false;
    }
    // Null-safe compare: two null strings count as equal.
    if (getAccessToken() != null ? !getAccessToken().equals(that.getAccessToken()) : that.getAccessToken() != null) {
      return false;
    }
    if (arguments.containsKey("doctor_name") != that.arguments.containsKey("doctor_name")) {
      return false;
    }
    if (getDoctorName() != null ? !getDoctorName().equals(that.getDoctorName()) : that.getDoctorName() != null) {
      return false;
    }
    if (arguments.containsKey("channel_sid") != that.arguments.containsKey("channel_sid")) {
      return false;
    }
    if (getChannelSid() != null ? !getChannelSid().equals(that.getChannelSid()) : that.getChannelSid() != null) {
      return false;
    }
    if (arguments.containsKey("doctor_photo_url") != that.arguments.containsKey("doctor_photo_url")) {
      return false;
    }
    if (getDoctorPhotoUrl() != null ? !getDoctorPhotoUrl().equals(that.getDoctorPhotoUrl()) : that.getDoctorPhotoUrl() != null) {
      return false;
    }
    if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
      return false;
    }
    if (getPersonId() != that.getPersonId()) {
      return false;
    }
    if (arguments.containsKey("appointment_id") != that.arguments.containsKey("appointment_id")) {
      return false;
    }
    if (getAppointmentId() != that.getAppointmentId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the six fields in equals order with multiplier 31, null strings counting as 0; with
    // every default (a space hashes to 32, ids -1) the result is 1834173217, with no int overflow
    // on the way.
    int result = 1;
    result = 31 * result + (getAccessToken() != null ? getAccessToken().hashCode() : 0);
    result = 31 * result + (getDoctorName() != null ? getDoctorName().hashCode() : 0);
    result = 31 * result + (getChannelSid() != null ? getChannelSid().hashCode() : 0);
    result = 31 * result + (getDoctorPhotoUrl() != null ? getDoctorPhotoUrl().hashCode() : 0);
    result = 31 * result + getPersonId();
    result = 31 * result + getAppointmentId();
    return result;
  }

  @Override
  public String toString() {
    return "IncomingCallFragmentArgs{"
        + "accessToken=" + getAccessToken()
        + ", doctorName=" + getDoctorName()
        + ", channelSid=" + getChannelSid()
        + ", doctorPhotoUrl=" + getDoctorPhotoUrl()
        + ", personId=" + getPersonId()
        + ", appointmentId=" + getAppointmentId()
        + "}";
  }

  /**
   * Builds or edits instances; it keeps its own map and applies no defaults, so unset fields stay
   * absent in what build returns.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull IncomingCallFragmentArgs original) {
      // Copies the original's entries, so edits here leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts with no entries; none of the six arguments is required.
     */
    public Builder() {
    }

    @NonNull
    public IncomingCallFragmentArgs build() {
      // The constructor copies the map, so later setter calls on this Builder do not change
      // instances already built.
      IncomingCallFragmentArgs result = new IncomingCallFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccessToken(@NonNull String accessToken) {
      // The one setter that rejects null, matching the check fromBundle makes for access_token.
      if (accessToken == null) {
        throw new IllegalArgumentException("Argument \"access_token\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("access_token", accessToken);
      return this;
    }

    @NonNull
    public Builder setDoctorName(@NonNull String doctorName) {
      // Stores null if given null despite @NonNull; getDoctorName then returns it and toBundle
      // writes a null string under the key.
      this.arguments.put("doctor_name", doctorName);
      return this;
    }

    @NonNull
    public Builder setChannelSid(@NonNull String channelSid) {
      this.arguments.put("channel_sid", channelSid);
      return this;
    }

    @NonNull
    public Builder setDoctorPhotoUrl(@NonNull String doctorPhotoUrl) {
      this.arguments.put("doctor_photo_url", doctorPhotoUrl);
      return this;
    }

    @NonNull
    public Builder setPersonId(int personId) {
      // Boxes the int into the map; once set, the int getters here and on the built instance stop
      // throwing for this key.
      this.arguments.put("person_id", personId);
      return this;
    }

    @NonNull
    public Builder setAppointmentId(int appointmentId) {
      this.arguments.put("appointment_id", appointmentId);
      return this;
    }

    @NonNull
    public String getAccessToken() {
      return (String) arguments.get("access_token");
    }

    @NonNull
    public String getDoctorName() {
      return (String) arguments.get("doctor_name");
    }

    @NonNull
    public String getChannelSid() {
      return (String) arguments.get("channel_sid");
    }

    @NonNull
    public String getDoctorPhotoUrl() {
      return (String) arguments.get("doctor_photo_url");
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      // Throws NullPointerException until setPersonId is called, unless the instance this Builder
      // copied already held person_id.
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    public int getAppointmentId() {
      return (int) arguments.get("appointment_id");
    }
  }
}
