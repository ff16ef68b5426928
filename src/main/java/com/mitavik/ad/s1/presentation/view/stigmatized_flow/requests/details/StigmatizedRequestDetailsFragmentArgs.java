/*
 * Holds the arguments of the request details screen, an int request id and a symptom title, and
 * converts them to and from an Android Bundle. fromBundle requires both keys, and toBundle writes
 * them back under the same names. The nested Builder creates an instance in code. All paths fill
 * one private map that the getters, equals, hashCode and toString read. Unlike the prescription
 * arguments, the title may be null at every step.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class StigmatizedRequestDetailsFragmentArgs implements NavArgs {

    /**
     * Every construction path stores both keys, so getRequestId can unbox its Integer without
     * meeting null.
     */
    private final HashMap arguments = new HashMap();

    private StigmatizedRequestDetailsFragmentArgs() {

    }

    private StigmatizedRequestDetailsFragmentArgs(@NonNull final HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @NonNull
    public static StigmatizedRequestDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        StigmatizedRequestDetailsFragmentArgs __result = new StigmatizedRequestDetailsFragmentArgs();
        // Set before any value is read, since the Bundle may unpack its contents on first access.
        bundle.setClassLoader(StigmatizedRequestDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("request_id")) {
            int requestId;
            // getInt would return 0 for an absent key, which is why presence is checked first. A
            // missing key throws rather than silently becoming request id 0.
            requestId = bundle.getInt("request_id");
            __result.arguments.put("request_id", requestId);
        } else {
            throw new IllegalArgumentException("Required argument \"request_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("symptom_title")) {
            String symptomTitle;
            // There is no null check here: a key present with a null value yields a null title,
            // which the getter and toBundle pass on unchanged.
            symptomTitle = bundle.getString("symptom_title");
            __result.arguments.put("symptom_title", symptomTitle);
        } else {
            throw new IllegalArgumentException("Required argument \"symptom_title\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getRequestId() {
        return (int) arguments.get("request_id");
    }

    @SuppressWarnings("unchecked")
    public String getSymptomTitle() {
        return (String) arguments.get("symptom_title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("request_id")) {
            int requestId = (int) arguments.get("request_id");
            __result.putInt("request_id", requestId);
        }
        if (arguments.containsKey("symptom_title")) {
            String symptomTitle = (String) arguments.get("symptom_title");
            __result.putString("symptom_title", symptomTitle);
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
        StigmatizedRequestDetailsFragmentArgs that = (StigmatizedRequestDetailsFragmentArgs) object;
        if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
            return false;
        }
        // Request ids are compared as unboxed ints, and titles with equals guarded against null.
        if (getRequestId() != that.getRequestId()) {
            return false;
        }
        if (arguments.containsKey("symptom_title") != that.arguments.containsKey("symptom_title")) {
            return false;
        }
        if (getSymptomTitle() != null ? !getSymptomTitle().equals(that.getSymptomTitle()) : that.getSymptomTitle() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For request id 42 with a null title: 31*1+42=73, then 31*73+0=2263.
        result = 31 * result + getRequestId();
        result = 31 * result + (getSymptomTitle() != null ? getSymptomTitle().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StigmatizedRequestDetailsFragmentArgs{"
                + "requestId=" + getRequestId()
                + ", symptomTitle=" + getSymptomTitle()
                + "}";
    }

    public static class Builder {

        private final HashMap arguments = new HashMap();

        /**
         * There is no validation: any int and a null title are accepted, matching what fromBundle
         * allows.
         */
        public Builder(int requestId, String symptomTitle) {
            this.arguments.put("request_id", requestId);
            this.arguments.put("symptom_title", symptomTitle);
        }

        public Builder(@NonNull StigmatizedRequestDetailsFragmentArgs original) {
            // Copies the map, so changing this builder leaves the original instance as it was.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public StigmatizedRequestDetailsFragmentArgs build() {
            StigmatizedRequestDetailsFragmentArgs result = new StigmatizedRequestDetailsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setRequestId(int requestId) {
            this.arguments.put("request_id", requestId);
            return this;
        }

        @NonNull
        public Builder setSymptomTitle(String symptomTitle) {
            this.arguments.put("symptom_title", symptomTitle);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getRequestId() {
            return (int) arguments.get("request_id");
        }

        @SuppressWarnings("unchecked")
        public String getSymptomTitle() {
            return (String) arguments.get("symptom_title");
        }
    }
}
