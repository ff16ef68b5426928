/*
 * Carries the two objects a prescription bottom sheet needs, a prescription and its consultation,
 * to and from an Android Bundle. fromBundle reads both keys from an incoming Bundle and fails fast
 * if either is missing or null. toBundle writes them back, and the nested Builder assembles an
 * instance in code. All three paths fill the same private key-to-value map, which the getters,
 * equals, hashCode and toString read. Both values are required, so every instance holds two
 * non-null entries.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo;
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo;

import java.io.Serializable;
import java.util.HashMap;

public class PrescriptionBottomSheetArgs implements NavArgs {

    /**
     * Keyed by the same strings used in the Bundle. The raw HashMap stores values as Object, so
     * each getter casts back to its type.
     */
    private final HashMap arguments = new HashMap();

    private PrescriptionBottomSheetArgs() {

    }

    /**
     * Copies the entries out of the Builder's map, so setters called on that Builder after build()
     * do not change this instance. The value objects themselves are shared, not copied.
     */
    private PrescriptionBottomSheetArgs(@NonNull final HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static PrescriptionBottomSheetArgs fromBundle(@NonNull Bundle bundle) {
        PrescriptionBottomSheetArgs __result = new PrescriptionBottomSheetArgs();
        // Sets the class loader the Bundle uses to unpack its contents, so the app's own
        // Parcelable or Serializable classes can be rebuilt. It must come before the get calls
        // below.
        bundle.setClassLoader(PrescriptionBottomSheetArgs.class.getClassLoader());
        if (bundle.containsKey("prescription_info")) {
            // Checked at runtime against the declared type. If PrescriptionInfo is neither
            // Parcelable nor Serializable, no Bundle could carry it, and the method throws
            // UnsupportedOperationException instead of reading.
            if (Parcelable.class.isAssignableFrom(PrescriptionInfo.class) || Serializable.class.isAssignableFrom(PrescriptionInfo.class)) {
                PrescriptionInfo prescriptionInfo = (PrescriptionInfo) bundle.get("prescription_info");
                // A key that is present but mapped to null is rejected just like a missing key,
                // which keeps the non-null contract of the getters.
                if (prescriptionInfo == null) {
                    throw new IllegalArgumentException("Argument \"prescription_info\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("prescription_info", prescriptionInfo);
            } else {
                throw new UnsupportedOperationException(PrescriptionInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"prescription_info\" is missing and does not have an android:defaultValue");
        }
        // The same checks are repeated for the consultation. Because the prescription is read
        // first, a Bundle missing both keys reports the prescription.
        if (bundle.containsKey("consultation_info")) {
            if (Parcelable.class.isAssignableFrom(ConsultationInfo.class) || Serializable.class.isAssignableFrom(ConsultationInfo.class)) {
                ConsultationInfo consultationInfo = (ConsultationInfo) bundle.get("consultation_info");
                if (consultationInfo == null) {
                    throw new IllegalArgumentException("Argument \"consultation_info\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("consultation_info", consultationInfo);
            } else {
                throw new UnsupportedOperationException(ConsultationInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"consultation_info\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PrescriptionInfo getPrescriptionInfo() {
        return (PrescriptionInfo) arguments.get("prescription_info");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConsultationInfo getConsultationInfo() {
        return (ConsultationInfo) arguments.get("consultation_info");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("prescription_info")) {
            PrescriptionInfo prescriptionInfo = (PrescriptionInfo) arguments.get("prescription_info");
            // Parcelable is preferred, and a null value also takes this branch, where
            // putParcelable simply stores null. Only a type that is Serializable but not
            // Parcelable goes through putSerializable; fromBundle reads either kind back with a
            // plain get.
            if (Parcelable.class.isAssignableFrom(PrescriptionInfo.class) || prescriptionInfo == null) {
                __result.putParcelable("prescription_info", (Parcelable) Parcelable.class.cast(prescriptionInfo));
            } else if (Serializable.class.isAssignableFrom(PrescriptionInfo.class)) {
                __result.putSerializable("prescription_info", (Serializable) Serializable.class.cast(prescriptionInfo));
            } else {
                throw new UnsupportedOperationException(PrescriptionInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("consultation_info")) {
            ConsultationInfo consultationInfo = (ConsultationInfo) arguments.get("consultation_info");
            if (Parcelable.class.isAssignableFrom(ConsultationInfo.class) || consultationInfo == null) {
                __result.putParcelable("consultation_info", (Parcelable) Parcelable.class.cast(consultationInfo));
            } else if (Serializable.class.isAssignableFrom(ConsultationInfo.class)) {
                __result.putSerializable("consultation_info", (Serializable) Serializable.class.cast(consultationInfo));
            } else {
                throw new UnsupportedOperationException(ConsultationInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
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
        PrescriptionBottomSheetArgs that = (PrescriptionBottomSheetArgs) object;
        if (arguments.containsKey("prescription_info") != that.arguments.containsKey("prescription_info")) {
            return false;
        }
        // Presence is compared first, then the values by their own equals. Since both keys are
        // always present, the presence checks agree on both sides.
        if (getPrescriptionInfo() != null ? !getPrescriptionInfo().equals(that.getPrescriptionInfo()) : that.getPrescriptionInfo() != null) {
            return false;
        }
        if (arguments.containsKey("consultation_info") != that.arguments.containsKey("consultation_info")) {
            return false;
        }
        if (getConsultationInfo() != null ? !getConsultationInfo().equals(that.getConsultationInfo()) : that.getConsultationInfo() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Same 31-multiplier scheme: with prescription hash p and consultation hash c, the result
        // is 31*(31+p)+c. For example, p=2 and c=5 give 31*33+5=1028.
        result = 31 * result + (getPrescriptionInfo() != null ? getPrescriptionInfo().hashCode() : 0);
        result = 31 * result + (getConsultationInfo() != null ? getConsultationInfo().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PrescriptionBottomSheetArgs{"
                + "prescriptionInfo=" + getPrescriptionInfo()
                + ", consultationInfo=" + getConsultationInfo()
                + "}";
    }

    /**
     * Builds instances in code. Both values are required up front, so build() never produces an
     * instance with a missing key.
     */
    public static class Builder {

        private final HashMap arguments = new HashMap();

        public Builder(@NonNull PrescriptionInfo prescriptionInfo, @NonNull ConsultationInfo consultationInfo) {
            if (prescriptionInfo == null) {
                throw new IllegalArgumentException("Argument \"prescription_info\" is marked as non-null but was passed a null value.");
            }
            arguments.put("prescription_info", prescriptionInfo);
            if (consultationInfo == null) {
                throw new IllegalArgumentException("Argument \"consultation_info\" is marked as non-null but was passed a null value.");
            }
            arguments.put("consultation_info", consultationInfo);
        }

        /**
         * Starts from an existing instance's entries, so one value can be replaced with a setter
         * while the other is kept.
         */
        public Builder(@NonNull PrescriptionBottomSheetArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public PrescriptionBottomSheetArgs build() {
            PrescriptionBottomSheetArgs result = new PrescriptionBottomSheetArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setPrescriptionInfo(@NonNull PrescriptionInfo prescriptionInfo) {
            // The setters apply the same null rule as the constructor and return this, so calls
            // can be chained before build().
            if (prescriptionInfo == null) {
                throw new IllegalArgumentException("Argument \"prescription_info\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("prescription_info", prescriptionInfo);
            return this;
        }

        @NonNull
        public Builder setConsultationInfo(@NonNull ConsultationInfo consultationInfo) {
            if (consultationInfo == null) {
                throw new IllegalArgumentException("Argument \"consultation_info\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("consultation_info", consultationInfo);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PrescriptionInfo getPrescriptionInfo() {
            return (PrescriptionInfo) arguments.get("prescription_info");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ConsultationInfo getConsultationInfo() {
            return (ConsultationInfo) arguments.get("consultation_info");
        }
    }
}
