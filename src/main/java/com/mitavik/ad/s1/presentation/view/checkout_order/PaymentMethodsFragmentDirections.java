/*
 * Builds the navigation requests that leave the payment-method screen. One action carries a
 * payment id and an SDK key to the card-detail destination and packs them into a Bundle only when
 * getArguments is called. Every other static method passes its arguments unchanged to
 * NavGraphOrderDirections and returns what it gets back. Callers use the static factories and may
 * adjust the returned action through its chained setters before handing it to navigation.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphOrderDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.util.HashMap;

public class PaymentMethodsFragmentDirections {
  /**
   * The private constructor keeps the class from being instantiated, so the static factories are
   * the only entry points.
   */
  private PaymentMethodsFragmentDirections() {
  }

  @NonNull
  public static ActionPaymentMethodFragmentToCardDetailFragment actionPaymentMethodFragmentToCardDetailFragment(
      int paymentId, @NonNull String sdkKey) {
    // A null sdkKey makes the constructor throw IllegalArgumentException, so this factory never
    // returns an action without a key.
    return new ActionPaymentMethodFragmentToCardDetailFragment(paymentId, sdkKey);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId, Doctor provider,
      String type, Symptom symptom, PatientAnswers patientAnswers, int initialAppointmentId) {
    // All six values pass through unchanged; provider, type, symptom and patientAnswers get no
    // null checks in this class.
    return NavGraphOrderDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, String gender, String firstName,
      @NonNull String lastName, @NonNull String civilId) {
    // birthday, lastName and civilId are only annotated as non-null here; this class does not
    // check them before forwarding.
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

  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    return NavGraphOrderDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphOrderDirections.openConsultations(personId);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
    return NavGraphOrderDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphOrderDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphOrderDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphOrderDirections.actionGlobalWaitingFragment();
  }

  public static class ActionPaymentMethodFragmentToCardDetailFragment implements NavDirections {
    /**
     * Maps each argument name to its boxed value. Because the map is raw, every getter casts on
     * the way out. The constructor puts both keys and nothing removes them, so both are always
     * present.
     */
    private final HashMap arguments = new HashMap();

    private ActionPaymentMethodFragmentToCardDetailFragment(int paymentId, @NonNull String sdkKey) {
      this.arguments.put("payment_id", paymentId);
      // @NonNull is only an annotation and does not stop a null at runtime. This check turns a
      // null into IllegalArgumentException before the half-built object can escape.
      if (sdkKey == null) {
        throw new IllegalArgumentException("Argument \"sdk_key\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("sdk_key", sdkKey);
    }

    @NonNull
    public ActionPaymentMethodFragmentToCardDetailFragment setPaymentId(int paymentId) {
      // Overwrites the stored value on this same object and returns it for chaining, so a later
      // getArguments call sees the new id.
      this.arguments.put("payment_id", paymentId);
      return this;
    }

    @NonNull
    public ActionPaymentMethodFragmentToCardDetailFragment setSdkKey(@NonNull String sdkKey) {
      // Applies the same null rule as the constructor, so the non-null key cannot be lost through
      // a setter either.
      if (sdkKey == null) {
        throw new IllegalArgumentException("Argument \"sdk_key\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("sdk_key", sdkKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a fresh Bundle on every call, so changing the returned Bundle does not alter the
      // stored map.
      Bundle __result = new Bundle();
      // The key is always present after construction, so in practice both values are always
      // written.
      if (arguments.containsKey("payment_id")) {
        // The cast unboxes the stored Integer back to an int for putInt.
        int paymentId = (int) arguments.get("payment_id");
        __result.putInt("payment_id", paymentId);
      }
      if (arguments.containsKey("sdk_key")) {
        String sdkKey = (String) arguments.get("sdk_key");
        __result.putString("sdk_key", sdkKey);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_paymentMethodFragment_to_cardDetailFragment;
    }

    @SuppressWarnings("unchecked")
    public int getPaymentId() {
      // The unboxing cast relies on the key being present, which the constructor guarantees.
      return (int) arguments.get("payment_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSdkKey() {
      return (String) arguments.get("sdk_key");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentMethodFragmentToCardDetailFragment that = (ActionPaymentMethodFragmentToCardDetailFragment) object;
      // Two actions are equal only when they hold the same keys, the same values and the same
      // action id, checked in that order.
      if (arguments.containsKey("payment_id") != that.arguments.containsKey("payment_id")) {
        return false;
      }
      if (getPaymentId() != that.getPaymentId()) {
        return false;
      }
      if (arguments.containsKey("sdk_key") != that.arguments.containsKey("sdk_key")) {
        return false;
      }
      // A null-safe string comparison: equal when both keys are null or when equals matches.
      if (getSdkKey() != null ? !getSdkKey().equals(that.getSdkKey()) : that.getSdkKey() != null) {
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
      // Standard 31-multiplier hash. For example, paymentId 5 gives 31*1+5=36, then the key's hash
      // h gives 31*36+h=1116+h, and the action id is mixed in last. Overflow simply wraps.
      result = 31 * result + getPaymentId();
      result = 31 * result + (getSdkKey() != null ? getSdkKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Meant for logs. It prints the action id followed by both argument values.
      return "ActionPaymentMethodFragmentToCardDetailFragment(actionId=" + getActionId() + "){"
          + "paymentId=" + getPaymentId()
          + ", sdkKey=" + getSdkKey()
          + "}";
    }
  }
}
