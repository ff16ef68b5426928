/*
 * Holds the single channelSid string handed to the chat screen, stored under the key "channelSid"
 * in a raw HashMap. fromBundle reads it from a navigation Bundle, toBundle writes it back, and the
 * nested Builder assembles or copies an instance; equality and hashing depend only on that value.
 * A missing key becomes a single-space string on both reads and writes, while a key that is
 * present with a null value is rejected.
 */
package com.mitavik.ad.s1.presentation.view.chat.chat;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ChatFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    /**
     * Only fromBundle uses this empty form, and it always fills the channelSid key before
     * returning.
     */
    private ChatFragmentArgs() {
    }

    /**
     * Used by Builder.build; putAll copies the builder's map, so later setter calls on that
     * builder leave this instance unchanged.
     */
    private ChatFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static ChatFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ChatFragmentArgs __result = new ChatFragmentArgs();
        // Set before reading so the Bundle unmarshals its contents with this app's class loader.
        bundle.setClassLoader(ChatFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("channelSid")) {
            String channelSid;
            channelSid = bundle.getString("channelSid");
            if (channelSid == null) {
                throw new IllegalArgumentException("Argument \"channelSid\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("channelSid", channelSid);
        } else {
            __result.arguments.put("channelSid", " ");
        }
        return __result;
    }

    @NonNull
    public String getChannelSid() {
        return (String) arguments.get("channelSid");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The key is absent only after build() on an empty Builder; toBundle then writes the
        // single-space default instead of leaving the key out.
        if (arguments.containsKey("channelSid")) {
            String channelSid = (String) arguments.get("channelSid");
            __result.putString("channelSid", channelSid);
        } else {
            __result.putString("channelSid", " ");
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
        ChatFragmentArgs that = (ChatFragmentArgs) object;
        if (arguments.containsKey("channelSid") != that.arguments.containsKey("channelSid")) {
            return false;
        }
        if (getChannelSid() != null ? !getChannelSid().equals(that.getChannelSid()) : that.getChannelSid() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: channelSid "a" has String hashCode 97, giving 31 * 1 + 97 = 128, while a null
        // value adds 0 and gives 31.
        result = 31 * result + (getChannelSid() != null ? getChannelSid().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChatFragmentArgs{"
                + "channelSid=" + getChannelSid()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts with no channelSid entry, so build() without setChannelSid yields args whose
         * getter returns null.
         */
        public Builder() {
        }

        public Builder(@NonNull ChatFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ChatFragmentArgs build() {
            ChatFragmentArgs result = new ChatFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setChannelSid(@NonNull String channelSid) {
            if (channelSid == null) {
                throw new IllegalArgumentException("Argument \"channelSid\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("channelSid", channelSid);
            return this;
        }

        @NonNull
        public String getChannelSid() {
            return (String) arguments.get("channelSid");
        }
    }
}
