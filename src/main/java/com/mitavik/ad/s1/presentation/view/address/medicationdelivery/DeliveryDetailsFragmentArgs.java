/*
 * Carries the single int argument "orderId" for a destination, read from and written back to a
 * Bundle under that same key. fromBundle requires the key and throws if it is absent. Builder
 * starts either from an id or from an existing instance. toBundle reverses fromBundle, so
 * fromBundle(x.toBundle()) equals x. Every path that creates an instance stores orderId, which is
 * why the unboxing getters never meet a missing value.
 */
package com.mitavik.ad.s1.presentation.view.address.medicationdelivery;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DeliveryDetailsFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private DeliveryDetailsFragmentArgs() {
    }

    /**
     * Copies the map rather than keeping it, so later Builder.setOrderId calls do not change an
     * instance that has already been built.
     */
    private DeliveryDetailsFragmentArgs(@NonNull HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static DeliveryDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DeliveryDetailsFragmentArgs __result = new DeliveryDetailsFragmentArgs();
        // Set before any read so that values unparcelled from the bundle resolve against this
        // app's classes.
        bundle.setClassLoader(DeliveryDetailsFragmentArgs.class.getClassLoader());
        // Absence fails fast: a bundle without "orderId" cannot yield an instance, because the
        // argument has no default value.
        if (bundle.containsKey("orderId")) {
            int orderId;
            orderId = bundle.getInt("orderId");
            __result.arguments.put("orderId", orderId);
        } else {
            throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getOrderId() {
        return (int) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("orderId")) {
            int orderId = (int) arguments.get("orderId");
            __result.putInt("orderId", orderId);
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
        DeliveryDetailsFragmentArgs that = (DeliveryDetailsFragmentArgs) object;
        if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
            return false;
        }
        if (getOrderId() != that.getOrderId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With a single field the hash is 31 + orderId; for example, orderId 7 gives 38. Large ids
        // wrap around under int overflow.
        result = 31 * result + getOrderId();
        return result;
    }

    @Override
    public String toString() {
        return "DeliveryDetailsFragmentArgs{"
            + "orderId=" + getOrderId()
            + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(int orderId) {
            this.arguments.put("orderId", orderId);
        }

        public Builder(@NonNull DeliveryDetailsFragmentArgs original) {
            // Starts from a copy of the existing arguments, so setOrderId on the builder leaves
            // original untouched.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public DeliveryDetailsFragmentArgs build() {
            DeliveryDetailsFragmentArgs result = new DeliveryDetailsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setOrderId(int orderId) {
            this.arguments.put("orderId", orderId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getOrderId() {
            return (int) arguments.get("orderId");
        }
    }
}
