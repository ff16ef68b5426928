/*
 * Describes one navigation step from the requests screen to the request details screen, carrying a
 * request id and a symptom title. The static factory creates an action whose argument map is
 * filled in its constructor and can be overwritten by the chained setters. The navigation library
 * then reads getActionId and getArguments to perform the move. equals, hashCode and toString all
 * read the same map, so two actions with the same id, title and destination compare equal.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;

import java.util.HashMap;

public class StigmatizedRequestsFragmentDirections {

    /**
     * Private so that instances come only from the static factory below; this outer class holds no
     * state of its own.
     */
    private StigmatizedRequestsFragmentDirections() {

    }

    public static ActionStigmatizedRequestsFragmentToStigmatizedRequestDetailsFragment actionStigmatizedRequestsFragmentToStigmatizedRequestDetailsFragment(final int requestId, final String symptomTitle) {
        return new ActionStigmatizedRequestsFragmentToStigmatizedRequestDetailsFragment(requestId, symptomTitle);
    }

    public static class ActionStigmatizedRequestsFragmentToStigmatizedRequestDetailsFragment implements NavDirections {

        /**
         * Raw map from argument key to boxed value, keyed by the same strings written into the
         * Bundle, which must match the keys the details screen reads back. Both keys are set in
         * the constructor and never removed, so the getters always find them.
         */
        private final HashMap arguments = new HashMap();

        private ActionStigmatizedRequestsFragmentToStigmatizedRequestDetailsFragment(int requestId, String symptomTitle) {
            arguments.put("request_id", requestId);
            arguments.put("symptom_title", symptomTitle);
        }

        @NonNull
        public ActionStigmatizedRequestsFragmentToStigmatizedRequestDetailsFragment setRequestId(int requestId) {
            arguments.put("request_id", requestId);
            return this;
        }

        @NonNull
        public ActionStigmatizedRequestsFragmentToStigmatizedRequestDetailsFragment setSymptomTitle(String symptomTitle) {
            arguments.put("symptom_title", symptomTitle);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is built on every call, so a caller may change it without touching
            // this action. The int is unboxed from the map, and a null title is passed through as
            // null.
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
        public int getActionId() {
            return R.id.action_stigmatizedRequestsFragment_to_stigmatizedRequestDetailsFragment;
        }

        @SuppressWarnings("unchecked")
        public int getRequestId() {
            return (int) arguments.get("request_id");
        }

        @SuppressWarnings("unchecked")
        public String getSymptomTitle() {
            return (String) arguments.get("symptom_title");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionStigmatizedRequestsFragmentToStigmatizedRequestDetailsFragment that = (ActionStigmatizedRequestsFragmentToStigmatizedRequestDetailsFragment) object;
            if (arguments.containsKey("request_id") != that.arguments.containsKey("request_id")) {
                return false;
            }
            // getRequestId unboxes the stored Integer; it cannot meet null here because both keys
            // are always present.
            if (getRequestId() != that.getRequestId()) {
                return false;
            }
            if (arguments.containsKey("symptom_title") != that.arguments.containsKey("symptom_title")) {
                return false;
            }
            if (getSymptomTitle() != null ? !getSymptomTitle().equals(that.getSymptomTitle()) : that.getSymptomTitle() != null) {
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
            // Standard 31-multiplier combination. For request id 7 and a null title: 31*1+7=38,
            // then 31*38+0=1178, then 31*1178=36518 plus the action id.
            result = 31 * result + getRequestId();
            result = 31 * result + (getSymptomTitle() != null ? getSymptomTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionStigmatizedRequestsFragmentToStigmatizedRequestDetailsFragment(actionId=" + getActionId() + "){"
                    + "requestId=" + getRequestId()
                    + ", symptomTitle=" + getSymptomTitle()
                    + "}";
        }
    }
}
