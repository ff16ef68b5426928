/*
 * Carries the one required argument for the urgent appointment summary screen, an
 * UrgentSummaryData stored under the key "summary_data", between a Bundle and typed access.
 * fromBundle reads and checks the value, getSummaryData returns it, and toBundle writes it back
 * out, so the two conversions round-trip through the same key. Builder is the other way to make an
 * instance, either from a fresh value or by copying an existing one. Every path that creates an
 * instance either stores a non-null value or throws.
 */
package com.mitavik.ad.s1.presentation.view.summary.urgent;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.appointment.UrgentSummaryData;

import java.io.Serializable;
import java.util.HashMap;

public class FragmentUrgentSummaryArgs implements NavArgs {

    /**
     * Argument values keyed by their Bundle names; the raw map lets each key be checked with
     * containsKey before it is read.
     */
    private final HashMap arguments = new HashMap();

    private FragmentUrgentSummaryArgs() {
    }

    /**
     * Used only by Builder.build; putAll copies the builder's entries into this instance's own
     * map, so later builder changes do not reach an already built object.
     */
    @SuppressWarnings("unchecked")
    private FragmentUrgentSummaryArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    /**
     * Fails fast instead of returning a partly filled object: a missing key or a null value throws
     * IllegalArgumentException, and a type that is neither Parcelable nor Serializable throws
     * UnsupportedOperationException.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static FragmentUrgentSummaryArgs fromBundle(@NonNull Bundle bundle) {
        FragmentUrgentSummaryArgs __result = new FragmentUrgentSummaryArgs();
        // The Bundle must unmarshal an app class, so it is given this app's class loader before
        // any value is read.
        bundle.setClassLoader(FragmentUrgentSummaryArgs.class.getClassLoader());
        if (bundle.containsKey("summary_data")) {
            // This checks the declared class, not the value, so it gives the same answer on every
            // call for a given UrgentSummaryData type.
            if (Parcelable.class.isAssignableFrom(UrgentSummaryData.class) || Serializable.class.isAssignableFrom(UrgentSummaryData.class)) {
                UrgentSummaryData summaryData = (UrgentSummaryData) bundle.get("summary_data");
                if (summaryData == null) {
                    throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("summary_data", summaryData);
            } else {
                throw new UnsupportedOperationException(UrgentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"summary_data\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Never null for instances made by fromBundle or Builder, since both refuse a null value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public UrgentSummaryData getSummaryData() {
        return (UrgentSummaryData) arguments.get("summary_data");
    }

    /**
     * Writes the value as a Parcelable when its type is one, otherwise as a Serializable, matching
     * the two kinds fromBundle accepts.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("summary_data")) {
            UrgentSummaryData summaryData = (UrgentSummaryData) arguments.get("summary_data");
            // A null value also goes down the Parcelable branch, so it is stored as a null entry
            // instead of reaching the exception.
            if (Parcelable.class.isAssignableFrom(UrgentSummaryData.class) || summaryData == null) {
                __result.putParcelable("summary_data", (Parcelable) Parcelable.class.cast(summaryData));
            } else if (Serializable.class.isAssignableFrom(UrgentSummaryData.class)) {
                __result.putSerializable("summary_data", (Serializable) Serializable.class.cast(summaryData));
            } else {
                throw new UnsupportedOperationException(UrgentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * Two instances are equal only when both hold the key, or both lack it, and their values are
     * equal or both null.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FragmentUrgentSummaryArgs that = (FragmentUrgentSummaryArgs) object;
        if (arguments.containsKey("summary_data") != that.arguments.containsKey("summary_data")) {
            return false;
        }
        if (getSummaryData() != null ? !getSummaryData().equals(that.getSummaryData()) : that.getSummaryData() != null) {
            return false;
        }
        return true;
    }

    /**
     * With one field the result is 31 plus the value's hash, for example 31 + 7 = 38 for a value
     * whose hashCode is 7, and 31 when the value is null.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getSummaryData() != null ? getSummaryData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FragmentUrgentSummaryArgs{" +
                "summaryData=" + getSummaryData() +
                "}";
    }

    /**
     * Makes an instance in code with its own map; each constructor and setter keeps the non-null
     * rule that fromBundle enforces.
     */
    public static class Builder {

        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull UrgentSummaryData summaryData) {
            if (summaryData == null) {
                throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("summary_data", summaryData);
        }

        /**
         * Copies every entry of the given instance, so setters called here leave that instance
         * unchanged.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull FragmentUrgentSummaryArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Each call returns a new instance holding a copy of the current entries.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public FragmentUrgentSummaryArgs build() {
            FragmentUrgentSummaryArgs result = new FragmentUrgentSummaryArgs(arguments);
            return result;
        }

        /**
         * Replaces the stored value and returns this builder so calls can be chained.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setSummaryData(@NonNull UrgentSummaryData summaryData) {
            if (summaryData == null) {
                throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("summary_data", summaryData);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public UrgentSummaryData getSummaryData() {
            return (UrgentSummaryData) arguments.get("summary_data");
        }
    }
}
