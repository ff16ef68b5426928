/*
 * Creates the navigation actions that lead away from the consultation details screen. The two
 * local action types store their arguments in a string-keyed map. They reject null both in the
 * constructor and in the setters. getArguments turns the map into a Bundle, choosing the
 * Parcelable or Serializable form for each value. The other static methods pass their arguments
 * unchanged to the matching global actions in NavGraphDirections and return the results.
 */
package com.mitavik.ad.s1.presentation.view.consultations.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.appointment.SummaryData;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.order.TestResult;
import com.mitavik.ad.s1.domain.models.order.Vendor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Exposes only static factory methods; each returns a NavDirections object that carries an action
 * id and its argument Bundle.
 */
@SuppressWarnings("unchecked")
public class ConsultationDetailsFragmentDirections {
  /**
   * The private constructor prevents instances; the class is used only through its static methods.
   */
  private ConsultationDetailsFragmentDirections() {
  }

  /**
   * Despite the NonNull annotations, a null vendor or results array is caught at run time by the
   * action's constructor, which throws IllegalArgumentException.
   */
  @NonNull
  public static ActionDetailsFragmentToTestsResultBottomSheet actionDetailsFragmentToTestsResultBottomSheet(
      @NonNull Vendor vendor, @NonNull TestResult[] results) {
    return new ActionDetailsFragmentToTestsResultBottomSheet(vendor, results);
  }

  /**
   * A null summaryData makes the action's constructor throw IllegalArgumentException.
   */
  @NonNull
  public static ActionDetailsFragmentToSummaryFragment actionDetailsFragmentToSummaryFragment(
      @NonNull SummaryData summaryData) {
    return new ActionDetailsFragmentToSummaryFragment(summaryData);
  }

  /**
   * Forwards the arguments unchanged. Only symptom and patientAnswers are marked nullable.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId, @NonNull Doctor provider,
      @NonNull String type, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * These parameters carry no nullness annotations, and the values are passed through unchanged to
   * the global action.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(String birthday,
      String gender, String firstName, String lastName,
      String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * Returns the plain NavDirections type because this global action is built without arguments.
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
   * The url is marked NonNull here; any handling of it happens in NavGraphDirections.
   */
  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    return NavGraphDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphDirections.openConsultations(personId);
  }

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
   * Navigates to the tests result bottom sheet with a vendor and an array of test results stored
   * under "vendor" and "results".
   */
  public static class ActionDetailsFragmentToTestsResultBottomSheet implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDetailsFragmentToTestsResultBottomSheet(@NonNull Vendor vendor,
        @NonNull TestResult[] results) {
      // Nullness annotations are not enforced at run time, so each argument is checked explicitly
      // before it is stored.
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      if (results == null) {
        throw new IllegalArgumentException("Argument \"results\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("results", results);
    }

    /**
     * Replaces the stored vendor and returns this same object, so setter calls can be chained
     * after the factory method.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDetailsFragmentToTestsResultBottomSheet setVendor(@NonNull Vendor vendor) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDetailsFragmentToTestsResultBottomSheet setResults(@NonNull TestResult[] results) {
      if (results == null) {
        throw new IllegalArgumentException("Argument \"results\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("results", results);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendor")) {
        Vendor vendor = (Vendor) arguments.get("vendor");
        // The Bundle method is chosen from Vendor's declared class, not from the runtime object,
        // so the same branch is taken on every call; if Vendor implements neither Parcelable nor
        // Serializable, the failure appears when the arguments are read during navigation, not
        // when the action is created.
        if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
          __result.putParcelable("vendor", Parcelable.class.cast(vendor));
        } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
          __result.putSerializable("vendor", Serializable.class.cast(vendor));
        } else {
          throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("results")) {
        TestResult[] results = (TestResult[]) arguments.get("results");
        // putParcelableArray takes a Parcelable[], so passing TestResult[] compiles only because
        // TestResult is a Parcelable type; the array is stored as is, with no per-element type
        // check.
        __result.putParcelableArray("results", results);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Vendor getVendor() {
      return (Vendor) arguments.get("vendor");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TestResult[] getResults() {
      return (TestResult[]) arguments.get("results");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDetailsFragmentToTestsResultBottomSheet that = (ActionDetailsFragmentToTestsResultBottomSheet) object;
      if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
        return false;
      }
      // Null-safe comparison that delegates to Vendor.equals when this side's vendor is non-null.
      if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
        return false;
      }
      if (arguments.containsKey("results") != that.arguments.containsKey("results")) {
        return false;
      }
      // For arrays, equals is identity, so the results check passes only when both directions hold
      // the same array instance.
      if (getResults() != null ? !getResults().equals(that.getResults()) : that.getResults() != null) {
        return false;
      }
      // The action id is compared last, after all argument checks have passed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Combines the vendor's hash (0 when null), a content-based hash of the results array, and
      // the action id, using the usual multiply-by-31 accumulation.
      result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
      result = 31 * result + Arrays.hashCode(getResults());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionDetailsFragmentToTestsResultBottomSheet(actionId=" + getActionId() + "){"
          + "vendor=" + getVendor()
          + ", results=" + getResults()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id under which the navigation graph defines this action to the bottom sheet.
      return R.id.action_detailsFragment_to_testsResultBottomSheet;
    }
  }

  /**
   * Navigates to the summary screen with a single SummaryData argument stored under
   * "summary_data".
   */
  public static class ActionDetailsFragmentToSummaryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDetailsFragmentToSummaryFragment(@NonNull SummaryData summaryData) {
      // Rejects a null argument at run time so that the map never holds a null summary.
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summaryData);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDetailsFragmentToSummaryFragment setSummaryData(@NonNull SummaryData summaryData) {
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summaryData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("summary_data")) {
        SummaryData summaryData = (SummaryData) arguments.get("summary_data");
        // Uses the same class-based choice as the vendor argument: Parcelable if SummaryData
        // implements it, otherwise Serializable, otherwise UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(SummaryData.class) || summaryData == null) {
          __result.putParcelable("summary_data", Parcelable.class.cast(summaryData));
        } else if (Serializable.class.isAssignableFrom(SummaryData.class)) {
          __result.putSerializable("summary_data", Serializable.class.cast(summaryData));
        } else {
          throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SummaryData getSummaryData() {
      return (SummaryData) arguments.get("summary_data");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDetailsFragmentToSummaryFragment that = (ActionDetailsFragmentToSummaryFragment) object;
      if (arguments.containsKey("summary_data") != that.arguments.containsKey("summary_data")) {
        return false;
      }
      // Null-safe comparison that relies on SummaryData.equals for value equality.
      if (getSummaryData() != null ? !getSummaryData().equals(that.getSummaryData()) : that.getSummaryData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // For a summary hash h and action id a, the result is 31*(31+h)+a = 961+31h+a.
      result = 31 * result + (getSummaryData() != null ? getSummaryData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionDetailsFragmentToSummaryFragment(actionId=" + getActionId() + "){"
          + "summaryData=" + getSummaryData()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id under which the navigation graph defines the transition to the summary
      // screen.
      return R.id.action_detailsFragment_to_summaryFragment;
    }
  }
}
