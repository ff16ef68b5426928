/*
 * Builds the navigation actions that leave the date and time dialog, each as a NavDirections
 * object pairing a fixed action id with the arguments the target destination receives. The static
 * factory methods either construct one of the three nested action classes or forward to
 * NavGraphDirections for graph-wide actions. Each nested class keeps its arguments in a private
 * map keyed by the same strings used in the output Bundle. Callers build an action, may adjust it
 * through chained setters, and the navigation library then reads getActionId and getArguments;
 * equals and hashCode compare both the argument values and the action id.
 */
package com.mitavik.ad.s1.presentation.view.doctors.schedule;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.appointment.SummaryData;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.doctor.TimeSlot;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories; the private constructor below means no instance of the outer class
 * can be created, so every use goes through these methods.
 */
public class DateTimeDialogDirections {
    private DateTimeDialogDirections() {
    }

    /**
     * The null check lives in the nested constructor, so a null summaryData throws
     * IllegalArgumentException here, before any navigation is attempted.
     */
    @NonNull
    public static ActionDateTimeDialogToSummaryFragment actionDateTimeDialogToSummaryFragment(@NonNull SummaryData summaryData) {
        return new ActionDateTimeDialogToSummaryFragment(summaryData);
    }

    /**
     * No argument is checked, so any of the five strings may be null; each one is still stored
     * under its key and later written to the Bundle as a null string.
     */
    @NonNull
    public static ActionDateTimeDialogToNavGraphScaning actionDateTimeDialogToNavGraphScaning(@Nullable String birthday, @Nullable String gender, @Nullable String firstName, @Nullable String lastName, @Nullable String civilId) {
        return new ActionDateTimeDialogToNavGraphScaning(birthday, gender, firstName, lastName, civilId);
    }

    /**
     * Rejects a null provider, time or date with IllegalArgumentException, checked in that order,
     * so when several are null the message names provider first; person_id is a primitive and has
     * no check.
     */
    @NonNull
    public static ActionDateTimeDialogToConfirmationFragment actionDateTimeDialogToConfirmationFragment(@NonNull Doctor provider, @NonNull TimeSlot time, @NonNull String date, int person_id) {
        return new ActionDateTimeDialogToConfirmationFragment(provider, time, date, person_id);
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId, @Nullable Doctor provider, @Nullable String type, @Nullable Symptom symptom, @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
        // personId and initialAppointmentId are primitives and always passed. The object arguments
        // may be null.
        return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
    }

    @NonNull
    public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(@Nullable String birthday, @Nullable String gender, @Nullable String firstName, @Nullable String lastName, @Nullable String civilId) {
        return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
    }

    /**
     * These parameterless helpers only forward to NavGraphDirections, so the returned object and
     * its action id are whatever that class defines.
     */
    @NonNull
    public static NavDirections actionGlobalSecureFragment() {
        return NavGraphDirections.actionGlobalSecureFragment();
    }

    @NonNull
    public static NavDirections actionGlobalChat() {
        return NavGraphDirections.actionGlobalChat();
    }

    /**
     * url may be null. Whatever the receiver does with it is decided by
     * NavGraphDirections.openWebView.
     */
    @NonNull
    public static NavGraphDirections.OpenWebView openWebView(@Nullable String url) {
        return NavGraphDirections.openWebView(url);
    }

    /**
     * personId is passed through unchanged, and no range check happens here.
     */
    @NonNull
    public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
        return NavGraphDirections.openConsultations(personId);
    }

    /**
     * Both flags are forwarded in the same order, so swapping the two booleans at a call site
     * would compile and silently change the arguments.
     */
    @NonNull
    public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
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
     * Action carrying one required argument, the summary data, to the summary screen.
     */
    public static class ActionDateTimeDialogToSummaryFragment implements NavDirections {
        /**
         * Keys are the Bundle keys themselves; a key that is present with a null value and a key
         * that is absent are treated differently by equals and getArguments.
         */
        private final HashMap arguments = new HashMap();

        private ActionDateTimeDialogToSummaryFragment(@NonNull SummaryData summaryData) {
            // Rejecting null here keeps getSummaryData from returning null on an instance built
            // through this constructor.
            if (summaryData == null) {
                throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("summary_data", summaryData);
        }

        @NonNull
        public ActionDateTimeDialogToSummaryFragment setSummaryData(@NonNull SummaryData summaryData) {
            if (summaryData == null) {
                throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("summary_data", summaryData);
                return this;
            }
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Writes the value only when the key exists; the constructor stores it, so the output
            // Bundle carries summary_data for every instance built here.
            if (this.arguments.containsKey("summary_data")) {
                SummaryData summaryData = (SummaryData) this.arguments.get("summary_data");
                // The type test runs on the declared class, not on the stored value, so the branch
                // is fixed by how SummaryData is declared; a null value also takes the Parcelable
                // branch, because casting null succeeds and putParcelable stores a null entry.
                if (Parcelable.class.isAssignableFrom(SummaryData.class) || summaryData == null) {
                    __outBundle.putParcelable("summary_data", (Parcelable) Parcelable.class.cast(summaryData));
                } else if (Serializable.class.isAssignableFrom(SummaryData.class)) {
                    __outBundle.putSerializable("summary_data", (Serializable) Serializable.class.cast(summaryData));
                } else {
                    // This failure surfaces only when getArguments is called, not when the action
                    // is built, so a SummaryData that is neither Parcelable nor Serializable
                    // compiles and breaks at navigation time.
                    throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public SummaryData getSummaryData() {
            // Returns null if the key is missing; the annotation says Nullable, although this
            // class's constructor and setter never store null.
            return (SummaryData) this.arguments.get("summary_data");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else {
                // Requiring the exact same runtime class means an instance of a subclass is never
                // equal to an instance of this class, even with identical arguments.
                if (object != null && this.getClass() == object.getClass()) {
                    ActionDateTimeDialogToSummaryFragment that = (ActionDateTimeDialogToSummaryFragment) object;
                    // Presence is compared first, so an action lacking the key never equals one
                    // that has it, even if both getters would return null.
                    if (this.arguments.containsKey("summary_data") != that.arguments.containsKey("summary_data")) {
                        return false;
                    } else {
                        // Null-safe value comparison: two nulls match, one null and one value do
                        // not, and otherwise SummaryData.equals decides.
                        if (this.getSummaryData() != null) {
                            if (!this.getSummaryData().equals(that.getSummaryData())) {
                                return false;
                            }
                        } else if (that.getSummaryData() != null) {
                            return false;
                        }
                        // The action id is compared last; it is the same constant for both
                        // instances of this class, so in practice the result depends on the
                        // argument.
                        return this.getActionId() == that.getActionId();
                    }
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            int __result = 1;
            // Standard 31-multiplier combination with a null argument counted as 0; for example, a
            // null summary gives 31 * 1 + 0 = 31, and the final value is 31 * 31 + actionId, which
            // is 961 plus the id.
            __result = 31 * __result + (this.getSummaryData() != null ? this.getSummaryData().hashCode() : 0);
            return 31 * __result + this.getActionId();
        }

        @Override
        public String toString() {
            return "ActionDateTimeDialogToSummaryFragment(actionId=" + this.getActionId() + "){summaryData=" + this.getSummaryData() + "}";
        }

        @Override
        public int getActionId() {
            // The id comes from the generated resource class, so it stays fixed for the life of a
            // build and is what ties this object to one action in the navigation graph.
            return R.id.action_dateTimeDialog_to_summaryFragment;
        }
    }

    /**
     * Action to the confirmation screen carrying the chosen doctor, time slot, date string and
     * person id.
     */
    public static class ActionDateTimeDialogToConfirmationFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Each value is stored right after its own check, but a throw aborts the constructor, so a
         * partly filled object never reaches the caller.
         */
        private ActionDateTimeDialogToConfirmationFragment(@NonNull Doctor provider, @NonNull TimeSlot time, @NonNull String date, int person_id) {
            if (provider == null) {
                throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("provider", provider);
            if (time == null) {
                throw new IllegalArgumentException("Argument \"time\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("time", time);
            if (date == null) {
                throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("date", date);
            // The int is boxed to an Integer for the map; getArguments and getPersonId unbox it
            // again.
            this.arguments.put("person_id", person_id);
        }

        @NonNull
        public ActionDateTimeDialogToConfirmationFragment setProvider(@NonNull Doctor provider) {
            if (provider == null) {
                throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("provider", provider);
                return this;
            }
        }

        @NonNull
        public ActionDateTimeDialogToConfirmationFragment setTime(@NonNull TimeSlot time) {
            if (time == null) {
                throw new IllegalArgumentException("Argument \"time\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("time", time);
                return this;
            }
        }

        @NonNull
        public ActionDateTimeDialogToConfirmationFragment setDate(@NonNull String date) {
            if (date == null) {
                throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("date", date);
                return this;
            }
        }

        @NonNull
        public ActionDateTimeDialogToConfirmationFragment setPersonId(int personId) {
            // No range check, so zero or negative ids pass through unchanged.
            this.arguments.put("person_id", personId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("provider")) {
                Doctor provider = (Doctor) this.arguments.get("provider");
                // Same declared-type rule as for the summary data: the branch depends on how
                // Doctor is declared, and a class that is neither Parcelable nor Serializable
                // throws only at this point.
                if (Parcelable.class.isAssignableFrom(Doctor.class) || provider == null) {
                    __outBundle.putParcelable("provider", (Parcelable) Parcelable.class.cast(provider));
                } else if (Serializable.class.isAssignableFrom(Doctor.class)) {
                    __outBundle.putSerializable("provider", (Serializable) Serializable.class.cast(provider));
                } else {
                    throw new UnsupportedOperationException(Doctor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("time")) {
                TimeSlot time = (TimeSlot) this.arguments.get("time");
                // TimeSlot follows the same rule, and is checked after provider, so if both types
                // are unsupported the exception names Doctor.
                if (Parcelable.class.isAssignableFrom(TimeSlot.class) || time == null) {
                    __outBundle.putParcelable("time", (Parcelable) Parcelable.class.cast(time));
                } else if (Serializable.class.isAssignableFrom(TimeSlot.class)) {
                    __outBundle.putSerializable("time", (Serializable) Serializable.class.cast(time));
                } else {
                    throw new UnsupportedOperationException(TimeSlot.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (this.arguments.containsKey("date")) {
                // Strings go into the Bundle directly with no Parcelable or Serializable test.
                __outBundle.putString("date", (String) this.arguments.get("date"));
            }
            if (this.arguments.containsKey("person_id")) {
                // The stored Integer is unboxed for putInt; the constructor always stores a boxed
                // int under this key, so the unboxing does not meet null.
                __outBundle.putInt("person_id", (Integer) this.arguments.get("person_id"));
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Doctor getProvider() {
            return (Doctor) this.arguments.get("provider");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public TimeSlot getTime() {
            return (TimeSlot) this.arguments.get("time");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDate() {
            return (String) this.arguments.get("date");
        }

        @SuppressWarnings("unchecked")
        public int getPersonId() {
            // Unboxing would throw NullPointerException if the key were absent, but the
            // constructor and setPersonId are the only writers here and both store a value.
            return (Integer) this.arguments.get("person_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else {
                if (object != null && this.getClass() == object.getClass()) {
                    ActionDateTimeDialogToConfirmationFragment that = (ActionDateTimeDialogToConfirmationFragment) object;
                    // Fields are compared in a fixed order, provider, time, date, person id, then
                    // action id, and the method returns false at the first mismatch.
                    if (this.arguments.containsKey("provider") != that.arguments.containsKey("provider")) {
                        return false;
                    } else {
                        if (this.getProvider() != null) {
                            if (!this.getProvider().equals(that.getProvider())) {
                                return false;
                            }
                        } else if (that.getProvider() != null) {
                            return false;
                        }
                        if (this.arguments.containsKey("time") != that.arguments.containsKey("time")) {
                            return false;
                        } else {
                            if (this.getTime() != null) {
                                if (!this.getTime().equals(that.getTime())) {
                                    return false;
                                }
                            } else if (that.getTime() != null) {
                                return false;
                            }
                            if (this.arguments.containsKey("date") != that.arguments.containsKey("date")) {
                                return false;
                            } else {
                                if (this.getDate() != null) {
                                    if (!this.getDate().equals(that.getDate())) {
                                        return false;
                                    }
                                } else if (that.getDate() != null) {
                                    return false;
                                }

                                // person_id is compared as a primitive int with !=, after the
                                // presence check, since a boxed Integer is not compared by
                                // reference here.
                                if (this.arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
                                    return false;
                                } else if (this.getPersonId() != that.getPersonId()) {
                                    return false;
                                } else {
                                    return this.getActionId() == that.getActionId();
                                }
                            }
                        }
                    }
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            int __result = 1;
            // Folds the four arguments in declaration order with multiplier 31 and 0 for null; int
            // arithmetic wraps on overflow, which only affects the hash value, not correctness.
            __result = 31 * __result + (this.getProvider() != null ? this.getProvider().hashCode() : 0);
            __result = 31 * __result + (this.getTime() != null ? this.getTime().hashCode() : 0);
            __result = 31 * __result + (this.getDate() != null ? this.getDate().hashCode() : 0);
            // The person id is added as its raw value, so two actions that differ only by person
            // id 1 and 2 get hashes that differ by 31 before the action id step, which multiplies
            // that gap by 31 again.
            __result = 31 * __result + this.getPersonId();
            return 31 * __result + this.getActionId();
        }

        @Override
        public String toString() {
            // Null fields print as the word null, and each model object prints through its own
            // toString.
            return "ActionDateTimeDialogToConfirmationFragment(actionId=" + this.getActionId() + "){provider=" + this.getProvider() + ", time=" + this.getTime() + ", date=" + this.getDate() + ", personId=" + this.getPersonId() + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_dateTimeDialog_to_confirmationFragment;
        }
    }

    /**
     * Action into the scanning graph with five optional string fields; unlike the other two
     * actions, nothing here is required.
     */
    public static class ActionDateTimeDialogToNavGraphScaning implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Stores all five keys even when a value is null, so after construction every containsKey
         * check in getArguments and equals is true.
         */
        private ActionDateTimeDialogToNavGraphScaning(@Nullable String birthday, @Nullable String gender, @Nullable String firstName, @Nullable String lastName, @Nullable String civilId) {
            this.arguments.put("birthday", birthday);
            this.arguments.put("gender", gender);
            this.arguments.put("first_name", firstName);
            this.arguments.put("last_name", lastName);
            this.arguments.put("civil_id", civilId);
        }

        @NonNull
        public ActionDateTimeDialogToNavGraphScaning setBirthday(@Nullable String birthday) {
            this.arguments.put("birthday", birthday);
            return this;
        }

        @NonNull
        public ActionDateTimeDialogToNavGraphScaning setGender(@Nullable String gender) {
            this.arguments.put("gender", gender);
            return this;
        }

        @NonNull
        public ActionDateTimeDialogToNavGraphScaning setFirstName(@Nullable String firstName) {
            this.arguments.put("first_name", firstName);
            return this;
        }

        @NonNull
        public ActionDateTimeDialogToNavGraphScaning setLastName(@Nullable String lastName) {
            this.arguments.put("last_name", lastName);
            return this;
        }

        @NonNull
        public ActionDateTimeDialogToNavGraphScaning setCivilId(@Nullable String civilId) {
            this.arguments.put("civil_id", civilId);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // Because all keys are present, the Bundle gets all five entries, each possibly
            // holding a null string, so the receiver cannot tell a null argument from one never
            // given.
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("birthday")) {
                __outBundle.putString("birthday", (String) this.arguments.get("birthday"));
            }

            if (this.arguments.containsKey("gender")) {
                __outBundle.putString("gender", (String) this.arguments.get("gender"));
            }

            if (this.arguments.containsKey("first_name")) {
                __outBundle.putString("first_name", (String) this.arguments.get("first_name"));
            }

            if (this.arguments.containsKey("last_name")) {
                __outBundle.putString("last_name", (String) this.arguments.get("last_name"));
            }

            if (this.arguments.containsKey("civil_id")) {
                __outBundle.putString("civil_id", (String) this.arguments.get("civil_id"));
            }

            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getBirthday() {
            // Returns null both when the value was null and when the key is absent; for instances
            // built by this class the key is always present.
            return (String) this.arguments.get("birthday");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getGender() {
            return (String) this.arguments.get("gender");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getFirstName() {
            return (String) this.arguments.get("first_name");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getLastName() {
            return (String) this.arguments.get("last_name");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getCivilId() {
            return (String) this.arguments.get("civil_id");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else {
                if (object != null && this.getClass() == object.getClass()) {
                    ActionDateTimeDialogToNavGraphScaning that = (ActionDateTimeDialogToNavGraphScaning) object;
                    // Same chain of presence check then null-safe equals, in the order birthday,
                    // gender, first name, last name, civil id, and finally action id.
                    if (this.arguments.containsKey("birthday") != that.arguments.containsKey("birthday")) {
                        return false;
                    } else {
                        if (this.getBirthday() != null) {
                            if (!this.getBirthday().equals(that.getBirthday())) {
                                return false;
                            }
                        } else if (that.getBirthday() != null) {
                            return false;
                        }
                        if (this.arguments.containsKey("gender") != that.arguments.containsKey("gender")) {
                            return false;
                        } else {
                            if (this.getGender() != null) {
                                if (!this.getGender().equals(that.getGender())) {
                                    return false;
                                }
                            } else if (that.getGender() != null) {
                                return false;
                            }
                            if (this.arguments.containsKey("first_name") != that.arguments.containsKey("first_name")) {
                                return false;
                            } else {
                                // String.equals is case-sensitive, so two actions whose names
                                // differ only in letter case are not equal.
                                if (this.getFirstName() != null) {
                                    if (!this.getFirstName().equals(that.getFirstName())) {
                                        return false;
                                    }
                                } else if (that.getFirstName() != null) {
                                    return false;
                                }

                                if (this.arguments.containsKey("last_name") != that.arguments.containsKey("last_name")) {
                                    return false;
                                } else {
                                    if (this.getLastName() != null) {
                                        if (!this.getLastName().equals(that.getLastName())) {
                                            return false;
                                        }
                                    } else if (that.getLastName() != null) {
                                        return false;
                                    }
                                    if (this.arguments.containsKey("civil_id") != that.arguments.containsKey("civil_id")) {
                                        return false;
                                    } else {
                                        // Civil id is the last argument compared; once it matches,
                                        // only the action id remains.
                                        if (this.getCivilId() != null) {
                                            if (!this.getCivilId().equals(that.getCivilId())) {
                                                return false;
                                            }
                                        } else if (that.getCivilId() != null) {
                                            return false;
                                        }

                                        return this.getActionId() == that.getActionId();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            int __result = 1;
            // With all five values null the result runs 1, 31, 961, 29791, 923521, 28629151, and
            // the return is 31 * 28629151 + actionId, that is 887503681 plus the id, which still
            // fits in an int.
            __result = 31 * __result + (this.getBirthday() != null ? this.getBirthday().hashCode() : 0);
            __result = 31 * __result + (this.getGender() != null ? this.getGender().hashCode() : 0);
            __result = 31 * __result + (this.getFirstName() != null ? this.getFirstName().hashCode() : 0);
            __result = 31 * __result + (this.getLastName() != null ? this.getLastName().hashCode() : 0);
            __result = 31 * __result + (this.getCivilId() != null ? this.getCivilId().hashCode() : 0);
            return 31 * __result + this.getActionId();
        }

        @Override
        public String toString() {
            // Prints every field, so the output includes each person field exactly as stored, with
            // null printed as the word null.
            return "ActionDateTimeDialogToNavGraphScaning(actionId=" + this.getActionId() + "){birthday=" + this.getBirthday() + ", gender=" + this.getGender() + ", firstName=" + this.getFirstName() + ", lastName=" + this.getLastName() + ", civilId=" + this.getCivilId() + "}";
        }

        @Override
        public int getActionId() {
            // The id links this action to a different entry in the navigation graph than the
            // global scanning action forwarded by actionGlobalNavGraphScaning.
            return R.id.action_dateTimeDialog_to_nav_graph_scaning;
        }
    }
}
