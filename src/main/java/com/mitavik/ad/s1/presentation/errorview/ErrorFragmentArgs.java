/*
 * Holds the error screen's navigation arguments in a map. fromBundle reads and checks them, the
 * getters cast them back, and toBundle writes them out again. equals, hashCode and toString all
 * come from the same map, so instances with the same title and message compare equal.
 */
package com.mitavik.ad.s1.presentation.errorview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the general error screen: an optional "title" and a required "message".
 */
public class ErrorFragmentArgs implements NavArgs {
  /**
   * A raw map keyed by argument name. fromBundle always fills both keys, and the title may be
   * null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so instances come only from fromBundle.
   */
  private ErrorFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ErrorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ErrorFragmentArgs __result = new ErrorFragmentArgs();
    // Sets the class loader so the bundle can unparcel its contents with this app's classes.
    bundle.setClassLoader(ErrorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("title")) {
      __result.arguments.put("title", bundle.getString("title"));
    } else {
      // A missing title is stored as null, so getTitle and equals treat absent and null alike.
      __result.arguments.put("title", null);
    }
    if (bundle.containsKey("message")) {
      String message = bundle.getString("message");
      // A message that is present but null is rejected, just like a missing one.
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("message", message);
    } else {
      throw new IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @Nullable
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @NonNull
  public String getMessage() {
    return (String) arguments.get("message");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    __result.putString("title", getTitle());
    __result.putString("message", getMessage());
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
    ErrorFragmentArgs that = (ErrorFragmentArgs) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    return arguments.hashCode();
  }

  @Override
  public String toString() {
    return "ErrorFragmentArgs{"
        + "title=" + getTitle()
        + ", message=" + getMessage()
        + "}";
  }
}
