/*
 * Reads the error screen's arguments out of a navigation Bundle and exposes them through typed
 * getters. fromBundle checks each required key in turn: title, then subtitle, then isUrgent. It
 * throws IllegalArgumentException at the first key that is missing or, for the strings, null. On
 * success every getter finds its key in the shared map.
 */
package com.mitavik.ad.s1.presentation.view.children;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the child scanning error screen (nav_graph_main): title, subtitle and isUrgent, all
 * required. Only the members the screen reads are written.
 */
public class FragmentErrorChildScanningArgs implements NavArgs {
  /**
   * Raw map from argument name to value. fromBundle fills every key, and the private constructor
   * means instances only come from there, so the getters' casts never meet a missing entry.
   */
  private final HashMap arguments = new HashMap();

  private FragmentErrorChildScanningArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentErrorChildScanningArgs fromBundle(@NonNull Bundle bundle) {
    FragmentErrorChildScanningArgs __result = new FragmentErrorChildScanningArgs();
    // Set before any read so the Bundle can rebuild stored values with this class's loader. Only
    // strings and a boolean are read here.
    bundle.setClassLoader(FragmentErrorChildScanningArgs.class.getClassLoader());
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("subtitle")) {
      String subtitle;
      subtitle = bundle.getString("subtitle");
      if (subtitle == null) {
        throw new IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("subtitle", subtitle);
    } else {
      throw new IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isUrgent")) {
      // getBoolean cannot signal null, so only presence is checked. A stored false stays false.
      boolean isUrgent = bundle.getBoolean("isUrgent");
      __result.arguments.put("isUrgent", isUrgent);
    } else {
      throw new IllegalArgumentException("Required argument \"isUrgent\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSubtitle() {
    return (String) arguments.get("subtitle");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsUrgent() {
    return (boolean) arguments.get("isUrgent");
  }
}
