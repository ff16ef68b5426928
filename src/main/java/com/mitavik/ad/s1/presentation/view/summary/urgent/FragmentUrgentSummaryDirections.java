/*
 * Lists the navigation actions that can start from the urgent appointment summary screen, each
 * given as a NavDirections value that holds an action id and an argument Bundle. Two actions carry
 * arguments and have their own nested classes: the move to web payment, which needs a summary and
 * payment URLs that may not be null, and the move to the scanning graph, which takes five optional
 * strings. The confirmation move carries no arguments and is an ActionOnlyNavDirections. The
 * remaining factories hand the call to NavGraphDirections unchanged, which lets this screen use
 * the graph-wide actions through the same class. Each nested class keeps its values in a map and
 * only builds a Bundle when getArguments is called.
 */
package com.mitavik.ad.s1.presentation.view.summary.urgent;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.appointment.PayUrls;
import com.mitavik.ad.s1.domain.models.appointment.UrgentSummaryData;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories; callers get a directions object here and pass it to a navigation
 * controller.
 */
public class FragmentUrgentSummaryDirections {

    /**
     * Private so that the class is used only through its static methods.
     */
    private FragmentUrgentSummaryDirections() {
    }

    /**
     * Both arguments are checked in the constructor, so a null here throws
     * IllegalArgumentException before any object is returned.
     */
    @NonNull
    public static ActionSummaryFragmentToWebPayUrgentFragment actionSummaryFragmentToWebPayUrgentFragment(@NonNull UrgentSummaryData summaryData, @NonNull PayUrls payment) {
        return new ActionSummaryFragmentToWebPayUrgentFragment(summaryData, payment);
    }

    /**
     * Has no arguments, so its Bundle stays empty and only the action id matters.
     */
    @NonNull
    public static NavDirections actionUrgentAppointmentSummaryToConfirmationFragment() {
        return new ActionOnlyNavDirections(R.id.action_urgentAppointmentSummary_to_confirmationFragment);
    }

    /**
     * All five values may be null; each is still stored, so every key ends up in the Bundle.
     */
    @NonNull
    public static ActionUrgentAppointmentSummaryToNavGraphScaning actionUrgentAppointmentSummaryToNavGraphScaning(@Nullable String birthday, @Nullable String gender, @Nullable String first_name, @Nullable String last_name, @Nullable String civil_id) {
        return new ActionUrgentAppointmentSummaryToNavGraphScaning(birthday, gender, first_name, last_name, civil_id);
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
            int personId, @Nullable Doctor provider, @Nullable String type,
            @Nullable Symptom symptom, @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
        // personId and initialAppointmentId are plain ints and cannot be null, while the object
        // arguments may be.
        return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type,
                symptom, patientAnswers, initialAppointmentId);
    }

    /**
     * Has the same parameters as the local scanning action but returns the graph-wide action type
     * from NavGraphDirections, which has its own action id.
     */
    @NonNull
    public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
            @Nullable String birthday, @Nullable String gender, @Nullable String first_name,
            @Nullable String last_name, @Nullable String civil_id) {
        return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, first_name, last_name,
                civil_id);
    }

    /**
     * The global factories below take no screen-specific state and return whatever
     * NavGraphDirections builds for the same arguments.
     */
    @NonNull
    public static NavDirections actionGlobalSecureFragment() {
        return NavGraphDirections.actionGlobalSecureFragment();
    }

    @NonNull
    public static NavDirections actionGlobalChat() {
        return NavGraphDirections.actionGlobalChat();
    }

    @NonNull
    public static NavGraphDirections.OpenWebView openWebView(String url) {
        return NavGraphDirections.openWebView(url);
    }

    @NonNull
    public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
        return NavGraphDirections.openConsultations(personId);
    }

    @NonNull
    public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
                                                                       boolean isMentalHealth) {
        return NavGraphDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
    }

    @NonNull
    public static NavDirections openHome() {
        return NavGraphDirections.openHome();
    }

    @NonNull
    public static NavDirections actionGlobalNoNetworkFragment() {
        return NavGraphDirections.actionGlobalNoNetworkFragment();
    }

    @NonNull
    public static NavDirections actionGlobalWaitingFragment() {
        return NavGraphDirections.actionGlobalWaitingFragment();
    }

    /**
     * Moves from the summary to the web payment screen and carries the summary data and the
     * payment URLs, neither of which may be null.
     */
    public static class ActionSummaryFragmentToWebPayUrgentFragment implements NavDirections {

        /**
         * Argument values keyed by their Bundle names "summary_data" and "payment".
         */
        private final HashMap arguments = new HashMap();

        /**
         * The summary is checked and stored before the payment is checked; if only the payment is
         * null the exception still leaves the caller with no object, so a half-filled instance
         * never escapes.
         */
        @SuppressWarnings("unchecked")
        private ActionSummaryFragmentToWebPayUrgentFragment(@NonNull UrgentSummaryData summaryData,
                                                            @NonNull PayUrls payment) {
            if (summaryData == null) {
                throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("summary_data", summaryData);
            if (payment == null) {
                throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("payment", payment);
        }

        /**
         * Setters keep the non-null rule and return this, so one object can be adjusted and passed
         * straight to navigation.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public ActionSummaryFragmentToWebPayUrgentFragment setSummaryData(@NonNull UrgentSummaryData summaryData) {
            if (summaryData == null) {
                throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("summary_data", summaryData);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionSummaryFragmentToWebPayUrgentFragment setPayment(@NonNull PayUrls payment) {
            if (payment == null) {
                throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("payment", payment);
            return this;
        }

        /**
         * Builds a new Bundle on each call from the current map, so values changed through the
         * setters show up in the next Bundle.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("summary_data")) {
                UrgentSummaryData summaryData = (UrgentSummaryData) arguments.get("summary_data");
                // The branch depends on the declared type, so every value of that type is written
                // the same way; a null value is written as a null Parcelable instead of throwing.
                if (Parcelable.class.isAssignableFrom(UrgentSummaryData.class) || summaryData == null) {
                    __result.putParcelable("summary_data", (Parcelable) Parcelable.class.cast(summaryData));
                } else if (Serializable.class.isAssignableFrom(UrgentSummaryData.class)) {
                    __result.putSerializable("summary_data", (Serializable) Serializable.class.cast(summaryData));
                } else {
                    throw new UnsupportedOperationException(UrgentSummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // Written with the same rules as the summary so that the receiving screen can read it
            // back by the key "payment".
            if (arguments.containsKey("payment")) {
                PayUrls payment = (PayUrls) arguments.get("payment");
                if (Parcelable.class.isAssignableFrom(PayUrls.class) || payment == null) {
                    __result.putParcelable("payment", (Parcelable) Parcelable.class.cast(payment));
                } else if (Serializable.class.isAssignableFrom(PayUrls.class)) {
                    __result.putSerializable("payment", (Serializable) Serializable.class.cast(payment));
                } else {
                    throw new UnsupportedOperationException(PayUrls.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        /**
         * Never null for objects made through the constructor, since it and the setter refuse
         * null.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public UrgentSummaryData getSummaryData() {
            return (UrgentSummaryData) arguments.get("summary_data");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PayUrls getPayment() {
            return (PayUrls) arguments.get("payment");
        }

        /**
         * Compares key presence and value for each argument in turn, then the action id, so two
         * objects are equal only if they would produce the same navigation.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSummaryFragmentToWebPayUrgentFragment that = (ActionSummaryFragmentToWebPayUrgentFragment) object;
            if (arguments.containsKey("summary_data") != that.arguments.containsKey("summary_data")) {
                return false;
            }
            if (getSummaryData() != null ? !getSummaryData().equals(that.getSummaryData()) : that.getSummaryData() != null) {
                return false;
            }
            if (arguments.containsKey("payment") != that.arguments.containsKey("payment")) {
                return false;
            }
            if (getPayment() != null ? !getPayment().equals(that.getPayment()) : that.getPayment() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Combines the two values and the action id with the usual factor 31: with hashes s and p
         * and action id a the result is ((31 + s) * 31 + p) * 31 + a, in int arithmetic that wraps
         * on overflow.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getSummaryData() != null ? getSummaryData().hashCode() : 0);
            result = 31 * result + (getPayment() != null ? getPayment().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Prints the action id and both values, for example
         * "ActionSummaryFragmentToWebPayUrgentFragment(actionId=..){summaryData=.., payment=..}".
         */
        @Override
        public String toString() {
            return "ActionSummaryFragmentToWebPayUrgentFragment(actionId="
                    + getActionId() + "){"
                    + "summaryData="
                    + getSummaryData()
                    + ", payment="
                    + getPayment()
                    + "}";
        }

        /**
         * The same id on every call; it is part of equals and hashCode.
         */
        @Override
        public int getActionId() {
            return R.id.action_summaryFragment_to_webPayUrgentFragment;
        }
    }

    /**
     * Moves from the summary into the scanning graph and can carry a person's birthday, gender,
     * first name, last name and civil id as plain strings.
     */
    public static class ActionUrgentAppointmentSummaryToNavGraphScaning implements NavDirections {

        /**
         * Argument values keyed by their Bundle names, such as "first_name" and "civil_id".
         */
        private final HashMap arguments = new HashMap();

        /**
         * Stores all five values, null ones included, so every key is present in the map from the
         * start.
         */
        @SuppressWarnings("unchecked")
        private ActionUrgentAppointmentSummaryToNavGraphScaning(@Nullable String birthday,
                                                                @Nullable String gender,
                                                                @Nullable String first_name,
                                                                @Nullable String last_name,
                                                                @Nullable String civil_id) {
            this.arguments.put("birthday", birthday);
            this.arguments.put("gender", gender);
            this.arguments.put("first_name", first_name);
            this.arguments.put("last_name", last_name);
            this.arguments.put("civil_id", civil_id);
        }

        /**
         * Setters accept null and return this; a null value replaces the stored one but keeps the
         * key present.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public ActionUrgentAppointmentSummaryToNavGraphScaning setBirthday(@Nullable String birthday) {
            this.arguments.put("birthday", birthday);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionUrgentAppointmentSummaryToNavGraphScaning setGender(@Nullable String gender) {
            this.arguments.put("gender", gender);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionUrgentAppointmentSummaryToNavGraphScaning setFirstName(@Nullable String first_name) {
            this.arguments.put("first_name", first_name);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionUrgentAppointmentSummaryToNavGraphScaning setLastName(@Nullable String last_name) {
            this.arguments.put("last_name", last_name);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionUrgentAppointmentSummaryToNavGraphScaning setCivilId(@Nullable String civil_id) {
            this.arguments.put("civil_id", civil_id);
            return this;
        }

        /**
         * Because the constructor puts every key, each containsKey check is true and all five keys
         * are written, with null values stored as null strings.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("birthday")) {
                __result.putString("birthday", (String) arguments.get("birthday"));
            }
            if (arguments.containsKey("gender")) {
                __result.putString("gender", (String) arguments.get("gender"));
            }
            if (arguments.containsKey("first_name")) {
                __result.putString("first_name", (String) arguments.get("first_name"));
            }
            if (arguments.containsKey("last_name")) {
                __result.putString("last_name", (String) arguments.get("last_name"));
            }
            if (arguments.containsKey("civil_id")) {
                __result.putString("civil_id", (String) arguments.get("civil_id"));
            }
            return __result;
        }

        /**
         * Getters return null when the value was passed as null.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public String getBirthday() {
            return (String) arguments.get("birthday");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getGender() {
            return (String) arguments.get("gender");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getFirstName() {
            return (String) arguments.get("first_name");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getLastName() {
            return (String) arguments.get("last_name");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getCivilId() {
            return (String) arguments.get("civil_id");
        }

        /**
         * Compares each of the five fields in turn for key presence and null-safe equality, then
         * the action id; the first difference returns false.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionUrgentAppointmentSummaryToNavGraphScaning that = (ActionUrgentAppointmentSummaryToNavGraphScaning) object;
            if (arguments.containsKey("birthday") != that.arguments.containsKey("birthday")) {
                return false;
            }
            if (getBirthday() != null ? !getBirthday().equals(that.getBirthday()) : that.getBirthday() != null) {
                return false;
            }
            if (arguments.containsKey("gender") != that.arguments.containsKey("gender")) {
                return false;
            }
            if (getGender() != null ? !getGender().equals(that.getGender()) : that.getGender() != null) {
                return false;
            }
            if (arguments.containsKey("first_name") != that.arguments.containsKey("first_name")) {
                return false;
            }
            if (getFirstName() != null ? !getFirstName().equals(that.getFirstName()) : that.getFirstName() != null) {
                return false;
            }
            if (arguments.containsKey("last_name") != that.arguments.containsKey("last_name")) {
                return false;
            }
            if (getLastName() != null ? !getLastName().equals(that.getLastName()) : that.getLastName() != null) {
                return false;
            }
            if (arguments.containsKey("civil_id") != that.arguments.containsKey("civil_id")) {
                return false;
            }
            if (getCivilId() != null ? !getCivilId().equals(that.getCivilId()) : that.getCivilId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Null fields count as 0, so with all five null the result after the loop is 31^5 =
         * 28629151, then 28629151 * 31 + actionId = 887503681 + actionId, which wraps if the sum
         * passes the int range.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getBirthday() != null ? getBirthday().hashCode() : 0);
            result = 31 * result + (getGender() != null ? getGender().hashCode() : 0);
            result = 31 * result + (getFirstName() != null ? getFirstName().hashCode() : 0);
            result = 31 * result + (getLastName() != null ? getLastName().hashCode() : 0);
            result = 31 * result + (getCivilId() != null ? getCivilId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        /**
         * Lists the action id and all five fields, printing "null" for any field that holds no
         * value.
         */
        @Override
        public String toString() {
            return "ActionUrgentAppointmentSummaryToNavGraphScaning(actionId="
                    + getActionId() + "){"
                    + "birthday="
                    + getBirthday()
                    + ", gender="
                    + getGender()
                    + ", firstName="
                    + getFirstName()
                    + ", lastName="
                    + getLastName()
                    + ", civilId="
                    + getCivilId()
                    + "}";
        }

        /**
         * Differs from the id of the graph-wide scanning action that NavGraphDirections returns,
         * so the two kinds of object never compare equal.
         */
        @Override
        public int getActionId() {
            return R.id.action_urgentAppointmentSummary_to_nav_graph_scaning;
        }
    }
}
