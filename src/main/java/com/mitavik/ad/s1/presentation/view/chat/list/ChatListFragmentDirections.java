/*
 * Lists the navigation actions available from the chat list screen. Every global action is passed
 * unchanged to ChatNavDirections, so their argument handling and action ids come from there. The
 * one local action, to the chat screen, is built here. It stores a required channelSid in a
 * HashMap, exposes it through getArguments as a Bundle under "channelSid", and reports
 * R.id.action_chatListFragment_to_chatFragment as its action id. Equality and hashing cover both
 * the stored value and that id.
 */
package com.mitavik.ad.s1.presentation.view.chat.list;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.ChatNavDirections;
import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.util.HashMap;

public class ChatListFragmentDirections {
    /**
     * The constructor is private so the type serves only as a holder of static factories.
     */
    private ChatListFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalNoNetworkFragment() {
        return ChatNavDirections.actionGlobalNoNetworkFragment();
    }

    /**
     * Arguments pass straight through in the same order. provider and symptom must be
     * non-null, while type and patientAnswers may be null.
     */
    @NonNull
    public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId,
                                                                 @NonNull Doctor provider,
                                                                 @Nullable String type,
                                                                 @NonNull Symptom symptom,
                                                                 @Nullable PatientAnswers patientAnswers,
                                                                 int initialAppointmentId) {
        return ChatNavDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
    }

    /**
     * All five strings may be null and are forwarded to ChatNavDirections in the same order.
     */
    @NonNull
    public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
            @Nullable String birthday, @Nullable String gender, @Nullable String firstName, @Nullable String lastName, @Nullable String civilId) {
        return ChatNavDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
    }

    @NonNull
    public static NavDirections actionGlobalSecureFragment() {
        return ChatNavDirections.actionGlobalSecureFragment();
    }

    @NonNull
    public static NavDirections actionGlobalChat() {
        return ChatNavDirections.actionGlobalChat();
    }

    @NonNull
    public static NavGraphDirections.OpenWebView openWebView(@Nullable String url) {
        return ChatNavDirections.openWebView(url);
    }

    @NonNull
    public static NavDirections actionGlobalWaitingFragment() {
        return ChatNavDirections.actionGlobalWaitingFragment();
    }

    @NonNull
    public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
        return ChatNavDirections.openConsultations(personId);
    }

    /**
     * Both flags go through in the given order, isUrgent first, with no defaults applied here.
     */
    @NonNull
    public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
        return ChatNavDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
    }

    @NonNull
    public static NavDirections openHome() {
        return ChatNavDirections.openHome();
    }

    /**
     * A null channelSid fails fast with IllegalArgumentException from the constructor, before any
     * navigation happens.
     */
    @NonNull
    public static ActionChatListFragmentToChatFragment actionChatListFragmentToChatFragment(
            @NonNull String channelSid) {
        return new ActionChatListFragmentToChatFragment(channelSid);
    }

    /**
     * Carries a channelSid value for the move to the chat screen. The value can be replaced
     * through setChannelSid, which returns the same instance for chaining.
     */
    public static class ActionChatListFragmentToChatFragment implements NavDirections {
        /**
         * Keyed by argument name and holding only channelSid, which the constructor stores before
         * the object can be used.
         */
        private final HashMap arguments = new HashMap();

        private ActionChatListFragmentToChatFragment(@NonNull String channelSid) {
            if (channelSid == null) {
                throw new IllegalArgumentException("Argument \"channelSid\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("channelSid", channelSid);
        }

        @NonNull
        public ActionChatListFragmentToChatFragment setChannelSid(@NonNull String channelSid) {
            if (channelSid == null) {
                throw new IllegalArgumentException("Argument \"channelSid\" is marked as non-null but was passed a null value.");
            }
            // Overwrites the value in place, so any holder of this object sees the new channelSid.
            this.arguments.put("channelSid", channelSid);

            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is built on each call, so editing it does not change this action's
            // stored value.
            Bundle __result = new Bundle();
            // The constructor always stores channelSid, so this branch runs for every instance
            // created here.
            if (arguments.containsKey("channelSid")) {
                String channelSid;
                channelSid = (String) arguments.get("channelSid");
                __result.putString("channelSid", channelSid);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_chatListFragment_to_chatFragment;
        }

        @NonNull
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
            ActionChatListFragmentToChatFragment that = (ActionChatListFragmentToChatFragment) object;
            if (arguments.containsKey("channelSid") != that.arguments.containsKey("channelSid")) {
                return false;
            }
            if (getChannelSid() != null ? !getChannelSid().equals(that.getChannelSid()) : that.getChannelSid() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getChannelSid() != null ? getChannelSid().hashCode() : 0);
            // Example: channelSid "a" gives 31 * 1 + 97 = 128, which is then multiplied by 31 and
            // added to the action id's integer value.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The action id appears as its raw integer resource value, not as its name.
            return "ActionChatListFragmentToChatFragment(actionId=" + getActionId() + "){"
                    + "channelSid=" + getChannelSid()
                    + "}";
        }
    }
}
