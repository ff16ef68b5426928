/*
 * A typed factory for one navigation action. The static method builds an action object that holds
 * the arguments in a map. getArguments turns that map into a Bundle, and getActionId names the
 * action to run.
 */
package com.mitavik.ad.s1.presentation.view.children;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;

import java.util.HashMap;

/**
 * Navigation from the child scanning screen to its error screen (nav_graph_main). Only the action
 * the screen uses is written.
 */
public class FragmentChildScanningDirections {
  /**
   * Private, so the class is never instantiated and only its static factory is used.
   */
  private FragmentChildScanningDirections() {
  }

  @NonNull
  public static ActionScanningChildCardToErrorChildScanning actionScanningChildCardToErrorChildScanning(
      @NonNull String title, @NonNull String subtitle, boolean isUrgent) {
    return new ActionScanningChildCardToErrorChildScanning(title, subtitle, isUrgent);
  }

  public static class ActionScanningChildCardToErrorChildScanning implements NavDirections {
    /**
     * A raw map filled once by the constructor. Every key is always present, so each containsKey
     * check in getArguments holds.
     */
    private final HashMap arguments = new HashMap();

    private ActionScanningChildCardToErrorChildScanning(@NonNull String title,
        @NonNull String subtitle, boolean isUrgent) {
      // Java callers can still pass null despite @NonNull, so this check keeps a null out of the
      // bundle.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (subtitle == null) {
        throw new IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitle", subtitle);
      this.arguments.put("isUrgent", isUrgent);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("subtitle")) {
        String subtitle = (String) arguments.get("subtitle");
        __result.putString("subtitle", subtitle);
      }
      if (arguments.containsKey("isUrgent")) {
        // Unboxes the Boolean that the constructor stored.
        boolean isUrgent = (boolean) arguments.get("isUrgent");
        __result.putBoolean("isUrgent", isUrgent);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id, which the navigation graph resolves to the error destination.
      return R.id.action_scanningChildCard_to_errorChildScanning;
    }
  }
}
