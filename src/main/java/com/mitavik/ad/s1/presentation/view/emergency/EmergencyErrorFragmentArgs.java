/*
 * Reads the emergency error screen's message from a navigation Bundle; fromBundle is the only
 * factory, and it demands the key but not a value.
 */
package com.mitavik.ad.s1.presentation.view.emergency;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Carries the error message for the emergency error screen. The argument is required but may be
 * null.
 */
public class EmergencyErrorFragmentArgs implements NavArgs {
  private String message;

  private EmergencyErrorFragmentArgs() {
  }

  @NonNull
  public static EmergencyErrorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EmergencyErrorFragmentArgs __result = new EmergencyErrorFragmentArgs();
    bundle.setClassLoader(EmergencyErrorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("message")) {
      // getString yields null when the key holds null, as FragmentEmergencyDirections writes for a
      // null message, or holds a non-String, so getMessage may return null.
      __result.message = bundle.getString("message");
    } else {
      throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getMessage() {
    return message;
  }
}
