package com.mitavik.ad.s1.presentation.view.checkout_order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphOrderDirections;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

/**
 * Actions reachable from the card-detail screen. Each is forwarded to NavGraphOrderDirections,
 * while the returned action types are the ones declared in NavGraphDirections.
 */
public class CardDetailFragmentDirections {
    private CardDetailFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalNoNetworkFragment() {
        return NavGraphOrderDirections.actionGlobalNoNetworkFragment();
    }

    /**
     * doctorItem and symptomItem must be non-null, orderModel and patientAnswers may be null, and
     * orderType is passed unchanged.
     */
    @NonNull
    public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
            int doctorId, @NonNull Doctor doctorItem, @Nullable String orderModel,
            @NonNull Symptom symptomItem, @Nullable PatientAnswers patientAnswers, int orderType) {
        return NavGraphOrderDirections.actionGlobalDateTimeDialog(doctorId, doctorItem, orderModel, symptomItem, patientAnswers, orderType);
    }

    /**
     * The five strings are forwarded by position, so their order here must match
     * NavGraphOrderDirections.
     */
    @NonNull
    public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(@Nullable String patientAnswers, @Nullable String orderType, @Nullable String corporateOrderModelString, @Nullable String orderModelString, @Nullable String patientAnswersPresc) {
        return NavGraphOrderDirections.actionGlobalNavGraphScaning(patientAnswers, orderType, corporateOrderModelString, orderModelString, patientAnswersPresc);
    }

    @NonNull
    public static NavDirections actionGlobalSecureFragment() {
        return NavGraphOrderDirections.actionGlobalSecureFragment();
    }

    @NonNull
    public static NavDirections actionGlobalChat() {
        return NavGraphOrderDirections.actionGlobalChat();
    }

    @NonNull
    public static NavGraphDirections.OpenWebView openWebView(@Nullable String url) {
        return NavGraphOrderDirections.openWebView(url);
    }

    @NonNull
    public static NavDirections actionGlobalWaitingFragment() {
        return NavGraphOrderDirections.actionGlobalWaitingFragment();
    }

    /**
     * fromFragment is passed through as an int with no range check.
     */
    @NonNull
    public static NavGraphDirections.OpenConsultations openConsultations(int fromFragment) {
        return NavGraphOrderDirections.openConsultations(fromFragment);
    }

    @NonNull
    public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean fromScan, boolean isComingFromPresc) {
        return NavGraphOrderDirections.openWhoNeedsCare(fromScan, isComingFromPresc);
    }

    @NonNull
    public static NavDirections openHome() {
        return NavGraphOrderDirections.openHome();
    }
}
