/*
 * Reads the two boolean flags of the who-needs-care sheet from its navigation Bundle. fromBundle
 * requires isUrgent, then isMentalHealth, and throws IllegalArgumentException naming the first one
 * that is absent. The getters then unbox the values it stored.
 */
package com.mitavik.ad.s1.presentation.view.children;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the who-needs-care sheet (nav_graph_main). Both flags are required and have no
 * default. Only the members the screens read are written.
 */
public class FragmentWhoNeedsCareArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FragmentWhoNeedsCareArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentWhoNeedsCareArgs fromBundle(@NonNull Bundle bundle) {
    FragmentWhoNeedsCareArgs __result = new FragmentWhoNeedsCareArgs();
    bundle.setClassLoader(FragmentWhoNeedsCareArgs.class.getClassLoader());
    // Only presence is checked. getBoolean has no null case, so a key stored as false is accepted
    // as false.
    if (bundle.containsKey("isUrgent")) {
      boolean isUrgent = bundle.getBoolean("isUrgent");
      __result.arguments.put("isUrgent", isUrgent);
    } else {
      throw new IllegalArgumentException("Required argument \"isUrgent\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isMentalHealth")) {
      boolean isMentalHealth = bundle.getBoolean("isMentalHealth");
      __result.arguments.put("isMentalHealth", isMentalHealth);
    } else {
      throw new IllegalArgumentException("Required argument \"isMentalHealth\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsUrgent() {
    return (boolean) arguments.get("isUrgent");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsMentalHealth() {
    // Unboxing a missing entry would throw. The private constructor means instances only come from
    // fromBundle, which stores both keys.
    return (boolean) arguments.get("isMentalHealth");
  }
}
