/*
 * Holds the video call screen's three string arguments (access token, doctor name, channel sid) in
 * a map and converts them to and from an Android Bundle. fromBundle reads a Bundle into a new
 * instance and fills any absent key with a one-space string. toBundle writes the map back under
 * the same keys, using the same fallback. The nested Builder starts empty or from a copy of
 * another instance's map, and build passes that map to the private constructor. equals, hashCode
 * and toString all read through the getters.
 */
package com.mitavik.ad.s1.presentation.view.video.vm.video_call;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VideoCallFragmentArgs implements NavArgs {
  /**
   * Keyed by the bundle key strings, with String or null values. Whether a key is present matters
   * on its own, because equals compares presence separately from the value.
   */
  private final HashMap arguments = new HashMap();

  private VideoCallFragmentArgs() {
  }

  /**
   * putAll copies the entries into this instance's own map, so later Builder setters do not change
   * an instance that was already built.
   */
  private VideoCallFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VideoCallFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VideoCallFragmentArgs __result = new VideoCallFragmentArgs();
    // The class loader is set before any value is read, so the bundle unparcels with this app's
    // loader.
    bundle.setClassLoader(VideoCallFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("access_token")) {
      String accessToken;
      accessToken = bundle.getString("access_token");
      // Only access_token rejects a null that is stored in the bundle. A stored null for
      // doctor_name or channel_sid is kept as null.
      if (accessToken == null) {
        throw new IllegalArgumentException("Argument \"access_token\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("access_token", accessToken);
    } else {
      // An absent key gets a one-space string rather than null, so every instance from fromBundle
      // holds all three keys.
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAccessToken() {
    // The cast is unchecked. The map is filled only by fromBundle or the Builder, and both store
    // only Strings or null.
    return (String) arguments.get("access_token");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getDoctorName() {
    return (String) arguments.get("doctor_name");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getChannelSid() {
    return (String) arguments.get("channel_sid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Instances from fromBundle always hold all three keys, so the else branches only run for
    // Builder-made instances. An absent key is written as a one-space string, so
    // fromBundle(toBundle()) turns absent keys into present ones.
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
    VideoCallFragmentArgs that = (VideoCallFragmentArgs) object;
    // Presence is compared before value. An instance with no doctor_name key is therefore unequal
    // to one mapping doctor_name to null, even though both getters return null.
    if (arguments.containsKey("access_token") != that.arguments.containsKey("access_token")) {
      return false;
    }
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
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three getter values with multiplier 31 and counts null as 0. Key presence is
    // not hashed, which is consistent because equals is the stricter test.
    int result = 1;
    result = 31 * result + (getAccessToken() != null ? getAccessToken().hashCode() : 0);
    result = 31 * result + (getDoctorName() != null ? getDoctorName().hashCode() : 0);
    result = 31 * result + (getChannelSid() != null ? getChannelSid().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VideoCallFragmentArgs{"
        + "accessToken=" + getAccessToken()
        + ", doctorName=" + getDoctorName()
        + ", channelSid=" + getChannelSid()
        + "}";
  }

  /**
   * Mutable map-backed builder. Each setter returns this for chaining, and build copies the
   * current map into a new instance.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Starts from a copy of the original's entries, so setters change only this builder.
     */
    public Builder(@NonNull VideoCallFragmentArgs original) {
      arguments.putAll(original.arguments);
    }

    @NonNull
    public VideoCallFragmentArgs build() {
      VideoCallFragmentArgs result = new VideoCallFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccessToken(@NonNull String accessToken) {
      // Null is rejected when the setter is called. The other two setters accept null.
      if (accessToken == null) {
        throw new IllegalArgumentException("Argument \"access_token\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("access_token", accessToken);
      return this;
    }

    @NonNull
    public Builder setDoctorName(@Nullable String doctorName) {
      this.arguments.put("doctor_name", doctorName);
      return this;
    }

    @NonNull
    public Builder setChannelSid(@Nullable String channelSid) {
      this.arguments.put("channel_sid", channelSid);
      return this;
    }

    /**
     * The builder's getters read its own map and return null for any key not yet set.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public String getAccessToken() {
      return (String) arguments.get("access_token");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDoctorName() {
      return (String) arguments.get("doctor_name");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getChannelSid() {
      return (String) arguments.get("channel_sid");
    }
  }
}
