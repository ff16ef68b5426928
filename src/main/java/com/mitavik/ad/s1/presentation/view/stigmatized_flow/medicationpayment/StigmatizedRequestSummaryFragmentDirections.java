/*
 * Static factories for the three navigation actions out of the request summary screen. Two carry
 * no arguments and wrap a fixed action id in ActionOnlyNavDirections. The web pay action returns a
 * NavDirections that holds a SummaryData and a PayUrls in a map and, through getArguments, puts
 * them into a Bundle under "summary_data" and "payment", the same keys
 * StigmatizedPaymentWebViewArgs.fromBundle reads. Its equals and hashCode count the action id as
 * well as both values.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.appointment.PayUrls;
import com.mitavik.ad.s1.domain.models.stigmatized_flow.payment.SummaryData;

import java.io.Serializable;
import java.util.HashMap;

public class StigmatizedRequestSummaryFragmentDirections {
  /**
   * Private so the class is used only through its static methods.
   */
  private StigmatizedRequestSummaryFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionStigmatizedRequestSummaryFragmentToNavGraphScaning() {
    return new ActionOnlyNavDirections(R.id.action_stigmatizedRequestSummaryFragment_to_nav_graph_scaning);
  }

  @NonNull
  public static ActionStigmatizedRequestSummaryFragmentToStigmatizedWebPayFragment actionStigmatizedRequestSummaryFragmentToStigmatizedWebPayFragment(
      @NonNull SummaryData summaryData, @NonNull PayUrls payment) {
    return new ActionStigmatizedRequestSummaryFragmentToStigmatizedWebPayFragment(summaryData, payment);
  }

  @NonNull
  public static NavDirections actionStigmatizedRequestSummaryFragmentToCancelRequestBottomSheet() {
    return new ActionOnlyNavDirections(R.id.action_stigmatizedRequestSummaryFragment_to_cancelRequestBottomSheet);
  }

  public static class ActionStigmatizedRequestSummaryFragmentToStigmatizedWebPayFragment implements NavDirections {
    /**
     * Raw map keyed by the bundle keys; the getters cast each value back, so each key must hold
     * the type its getter expects.
     */
    private final HashMap arguments = new HashMap();

    private ActionStigmatizedRequestSummaryFragmentToStigmatizedWebPayFragment(
        @NonNull SummaryData summaryData, @NonNull PayUrls payment) {
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summaryData);
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment", payment);
    }

    @NonNull
    public ActionStigmatizedRequestSummaryFragmentToStigmatizedWebPayFragment setSummaryData(
        @NonNull SummaryData summaryData) {
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summaryData);
      return this;
    }

    @NonNull
    public ActionStigmatizedRequestSummaryFragmentToStigmatizedWebPayFragment setPayment(
        @NonNull PayUrls payment) {
      if (payment == null) {
        throw new IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment", payment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("summary_data")) {
        SummaryData summaryData = (SummaryData) arguments.get("summary_data");
        // A null value goes to putParcelable because casting null to Parcelable succeeds; the
        // setters and constructor keep both values non-null.
        if (Parcelable.class.isAssignableFrom(SummaryData.class) || summaryData == null) {
          __result.putParcelable("summary_data", (Parcelable) Parcelable.class.cast(summaryData));
        } else if (Serializable.class.isAssignableFrom(SummaryData.class)) {
          __result.putSerializable("summary_data", (Serializable) Serializable.class.cast(summaryData));
        } else {
          throw new UnsupportedOperationException(SummaryData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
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

    @Override
    public int getActionId() {
      return R.id.action_stigmatizedRequestSummaryFragment_to_stigmatizedWebPayFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SummaryData getSummaryData() {
      return (SummaryData) arguments.get("summary_data");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PayUrls getPayment() {
      return (PayUrls) arguments.get("payment");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionStigmatizedRequestSummaryFragmentToStigmatizedWebPayFragment that = (ActionStigmatizedRequestSummaryFragmentToStigmatizedWebPayFragment) object;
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
      // Compared last, after both values; equal values alone are not enough if the ids differ.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds summary data, payment and action id in that order with factor 31, a null value
      // adding 0.
      result = 31 * result + (getSummaryData() != null ? getSummaryData().hashCode() : 0);
      result = 31 * result + (getPayment() != null ? getPayment().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id first, then both values through their own toString.
      return "ActionStigmatizedRequestSummaryFragmentToStigmatizedWebPayFragment(actionId=" + getActionId() + "){"
          + "summaryData=" + getSummaryData()
          + ", payment=" + getPayment()
          + "}";
    }
  }
}
