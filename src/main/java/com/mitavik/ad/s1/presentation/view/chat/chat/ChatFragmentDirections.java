/*
 * Exposes one route out of the chat screen, a no-argument no-network action that it gets by
 * delegating to NavGraphVideoCallDirections.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphVideoCallDirections;

public class ChatFragmentDirections {
    private ChatFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalNoNetworkFragment() {
        return NavGraphVideoCallDirections.actionGlobalNoNetworkFragment();
    }
}
