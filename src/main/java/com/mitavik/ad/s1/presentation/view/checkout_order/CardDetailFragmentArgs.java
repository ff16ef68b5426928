/*
 * Holds the two required inputs of the card detail screen, an int payment_id and a non-null
 * sdk_key string, in a raw HashMap. fromBundle reads both from a navigation Bundle and throws
 * IllegalArgumentException if either key is missing or sdk_key is null. toBundle writes whichever
 * keys are present back under the same names. The Builder either takes both values up front or
 * copies an existing instance, and build() then snapshots its map into a new args object. Equality
 * and hashing cover both values.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CardDetailFragmentArgs implements NavArgs {
    /**
     * Keys are the Bundle names payment_id and sdk_key. The factory and both Builder constructors
     * fill both keys, and the getters' unboxing casts depend on that.
     */
    private final HashMap arguments = new HashMap();

    private CardDetailFragmentArgs() {
    }

    private CardDetailFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static CardDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CardDetailFragmentArgs __result = new CardDetailFragmentArgs();
        // Set before any read so values unmarshal with this app's class loader.
        bundle.setClassLoader(CardDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("payment_id")) {
            int paymentId;
            // getInt is reached only after containsKey succeeds, so its 0 fallback for a missing
            // key does not apply here.
            paymentId = bundle.getInt("payment_id");
            __result.arguments.put("payment_id", paymentId);
        } else {
            // There is no default value: a Bundle without payment_id cannot produce args.
            throw new IllegalArgumentException("Required argument \"payment_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("sdk_key")) {
            String sdkKey;
            sdkKey = bundle.getString("sdk_key");
            if (sdkKey == null) {
                throw new IllegalArgumentException("Argument \"sdk_key\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("sdk_key", sdkKey);
        } else {
            throw new IllegalArgumentException("Required argument \"sdk_key\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public int getPaymentId() {
        // The cast unboxes the stored Integer; a missing entry would throw NullPointerException,
        // but fromBundle and the Builder always store one.
        return (int) arguments.get("payment_id");
    }

    @NonNull
    public String getSdkKey() {
        return (String) arguments.get("sdk_key");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("payment_id")) {
            int paymentId = (int) arguments.get("payment_id");
            __result.putInt("payment_id", paymentId);
        }
        if (arguments.containsKey("sdk_key")) {
            String sdkKey = (String) arguments.get("sdk_key");
            __result.putString("sdk_key", sdkKey);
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
        CardDetailFragmentArgs that = (CardDetailFragmentArgs) object;
        if (arguments.containsKey("payment_id") != that.arguments.containsKey("payment_id")) {
            return false;
        }
        if (getPaymentId() != that.getPaymentId()) {
            return false;
        }
        if (arguments.containsKey("sdk_key") != that.arguments.containsKey("sdk_key")) {
            return false;
        }
        if (getSdkKey() != null ? !getSdkKey().equals(that.getSdkKey()) : that.getSdkKey() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: paymentId 5 and sdkKey "a" give 31 * 1 + 5 = 36, then 36 * 31 + 97 = 1213.
        result = 31 * result + getPaymentId();
        result = 31 * result + (getSdkKey() != null ? getSdkKey().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CardDetailFragmentArgs{"
                + "paymentId=" + getPaymentId()
                + ", sdkKey=" + getSdkKey()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * payment_id is stored before the sdk_key null check, but the exception aborts
         * construction, so no partly filled builder is returned.
         */
        public Builder(int paymentId, @NonNull String sdkKey) {
            this.arguments.put("payment_id", paymentId);
            if (sdkKey == null) {
                throw new IllegalArgumentException("Argument \"sdk_key\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("sdk_key", sdkKey);
        }

        public Builder(@NonNull CardDetailFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public CardDetailFragmentArgs build() {
            // The constructor copies the map, so this builder can keep being changed and reused
            // for further instances.
            CardDetailFragmentArgs result = new CardDetailFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setPaymentId(int paymentId) {
            this.arguments.put("payment_id", paymentId);
            return this;
        }

        @NonNull
        public Builder setSdkKey(@NonNull String sdkKey) {
            if (sdkKey == null) {
                throw new IllegalArgumentException("Argument \"sdk_key\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("sdk_key", sdkKey);
            return this;
        }

        public int getPaymentId() {
            return (int) arguments.get("payment_id");
        }

        @NonNull
        public String getSdkKey() {
            return (String) arguments.get("sdk_key");
        }
    }
}
