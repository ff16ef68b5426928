/*
 * Supplies navigation directions out of the video call screen through static factories only. The
 * completion action has no arguments and uses a fixed action id. The chat action returns a mutable
 * object: its channelSid is set by chaining and packed into a Bundle when getArguments is called.
 * The no-network action is delegated to the video call graph's global directions.
 */
package com.mitavik.ad.s1.presentation.view.video.vm.video_call;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphVideoCallDirections;
import com.mitavik.ad.s1.R;

import java.util.HashMap;

public class VideoCallFragmentDirections {
  private VideoCallFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionVideoCallFragmentToAppointmentCompleteFragment() {
    return new ActionOnlyNavDirections(R.id.action_videoCallFragment_to_appointmentCompleteFragment);
  }

  @NonNull
  public static ActionVideoCallFragmentToChatFragment actionVideoCallFragmentToChatFragment() {
    return new ActionVideoCallFragmentToChatFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphVideoCallDirections.actionGlobalNoNetworkFragment();
  }

  /**
   * Has a fixed action id and one argument, stored under the key channelSid. That key is
   * camelCase, unlike the snake_case keys used by the call screen's own arguments.
   */
  public static class ActionVideoCallFragmentToChatFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionVideoCallFragmentToChatFragment() {
    }

    @NonNull
    public ActionVideoCallFragmentToChatFragment setChannelSid(@NonNull String channelSid) {
      // Null is rejected here, and this setter is the only writer, so the map holds either nothing
      // or a non-null String.
      if (channelSid == null) {
        throw new IllegalArgumentException("Argument \"channelSid\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("channelSid", channelSid);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // If setChannelSid was never called, the bundle still carries the key with a one-space
      // string, so the destination always finds it.
      if (arguments.containsKey("channelSid")) {
        String channelSid = (String) arguments.get("channelSid");
        __result.putString("channelSid", channelSid);
      } else {
        __result.putString("channelSid", " ");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getChannelSid() {
      return (String) arguments.get("channelSid");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionVideoCallFragmentToChatFragment that = (ActionVideoCallFragmentToChatFragment) object;
      if (arguments.containsKey("channelSid") != that.arguments.containsKey("channelSid")) {
        return false;
      }
      if (getChannelSid() != null ? !getChannelSid().equals(that.getChannelSid()) : that.getChannelSid() != null) {
        return false;
      }
      // The action id is constant for this class, so equality between two instances depends only
      // on the presence and value of channelSid.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getChannelSid() != null ? getChannelSid().hashCode() : 0);
      // The action id is added after the channelSid hash. For example, an unset channelSid gives
      // 31 for the first step, so the result is 961 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVideoCallFragmentToChatFragment(actionId=" + getActionId() + "){"
          + "channelSid=" + getChannelSid()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_videoCallFragment_to_chatFragment;
    }
  }
}
