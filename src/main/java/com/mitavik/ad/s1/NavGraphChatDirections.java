/*
 * Builds the argument-free global chat action from its resource id alone.
 */
package com.mitavik.ad.s1;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphChatDirections {
  private NavGraphChatDirections() {
  }

  public static NavDirections actionGlobalChat() {
    return new ActionOnlyNavDirections(R.id.action_global_chat);
  }
}
