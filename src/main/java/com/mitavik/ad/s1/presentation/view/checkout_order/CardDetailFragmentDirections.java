/*
 * Offers the navigation actions reachable from the card detail screen, all of them global. Each
 * factory forwards its arguments unchanged to NavGraphOrderDirections and returns the result, so
 * argument checks and action ids live there. The class adds no local actions and holds no state.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphOrderDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

public class CardDetailFragmentDirections {
    /**
     * The constructor is private so the class serves only as a holder of static factories.
     */
    private CardDetailFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalNoNetworkFragment() {
        return NavGraphOrderDirections.actionGlobalNoNetworkFragment();
    }

    /**
     * provider and symptom must be non-null, type and patientAnswers may be null, and
     * initialAppointmentId is passed unchanged.
     */
    @NonNull
    public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
            int personId, @NonNull Doctor provider, @Nullable String type,
            @NonNull Symptom symptom, @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
        return NavGraphOrderDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
    }

    /**
     * All five strings are nullable and are forwarded in order: birthday, gender, firstName,
     * lastName, civilId.
     */
    @NonNull
    public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(@Nullable String birthday, @Nullable String gender, @Nullable String firstName, @Nullable String lastName, @Nullable String civilId) {
        return NavGraphOrderDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
    }

    @NonNull
    public static NavDirections actionGlobalSecureFragment() {
        return NavGraphOrderDirections.actionGlobalSecureFragment();
    }

    @NonNull
    public static NavDirections actionGlobalChat() {
        return NavGraphOrderDirections.actionGlobalChat();
    }

    /**
     * url may be null and is passed on unchanged, with no validation here.
     */
    @NonNull
    public static NavGraphDirections.OpenWebView openWebView(@Nullable String url) {
        return NavGraphOrderDirections.openWebView(url);
    }

    @NonNull
    public static NavDirections actionGlobalWaitingFragment() {
        return NavGraphOrderDirections.actionGlobalWaitingFragment();
    }

    /**
     * personId is passed through as an int with no range check.
     */
    @NonNull
    public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
        return NavGraphOrderDirections.openConsultations(personId);
    }

    /**
     * isUrgent and isMentalHealth are forwarded by position, so swapping the two at a call site
     * would not be caught by the compiler.
     */
    @NonNull
    public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
        return NavGraphOrderDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
    }

    /**
     * Takes no arguments, and the returned directions come straight from NavGraphOrderDirections.
     */
    @NonNull
    public static NavDirections openHome() {
        return NavGraphOrderDirections.openHome();
    }
}
