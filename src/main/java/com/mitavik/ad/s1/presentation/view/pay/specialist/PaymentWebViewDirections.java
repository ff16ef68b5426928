/*
 * Gives static factory methods for the navigation actions that leave the web payment screen. One
 * builds the nested ActionWebPayFragmentToConfirmationFragment with a provider, time slot, date
 * and person id; every other method passes its arguments unchanged to NavGraphDirections. The
 * nested class keeps its values in a string-keyed map, checks the object values for null in its
 * constructor and setters, and its getArguments converts the map into a Bundle under the same
 * keys. Its action id from R.id is part of its equals, hashCode and toString.
 */
package com.mitavik.ad.s1.presentation.view.pay.specialist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.doctor.TimeSlot;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class PaymentWebViewDirections {
  /**
   * Private constructor: the class only offers static methods and is never instantiated.
   */
  private PaymentWebViewDirections() {
  }

  @NonNull
  public static ActionWebPayFragmentToConfirmationFragment actionWebPayFragmentToConfirmationFragment(
      @NonNull Doctor provider, @NonNull TimeSlot time, @NonNull String date, int personId) {
    // The null checks run in the nested constructor, so a null provider, time or date throws
    // IllegalArgumentException from this call.
    return new ActionWebPayFragmentToConfirmationFragment(provider, time, date, personId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId,
      @NonNull Doctor provider, @NonNull String type, @NonNull Symptom symptom,
      @NonNull PatientAnswers patientAnswers, int initialAppointmentId) {
    // Forwards all six arguments as they are; any checking of them happens in NavGraphDirections,
    // not here.
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(String birthday,
      String gender, String firstName, String lastName, String civilId) {
    // These five strings carry no non-null annotation and are passed through without a check here.
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    // Returns a plain NavDirections because this action takes no arguments.
    return NavGraphDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return NavGraphDirections.actionGlobalChat();
  }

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

  public static class ActionWebPayFragmentToConfirmationFragment implements NavDirections {
    /**
     * Values are stored as objects, so person_id is held as a boxed Integer and unboxed in
     * getPersonId and getArguments.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionWebPayFragmentToConfirmationFragment(@NonNull Doctor provider,
        @NonNull TimeSlot time, @NonNull String date, int personId) {
      // Each check comes before its put, so a null argument throws before construction finishes
      // and no half-filled instance escapes.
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
      // An int cannot be null, so person_id needs no check and is present on every instance built
      // through this constructor.
      this.arguments.put("person_id", personId);
    }

    /**
     * Setters return this so calls can be chained, and they keep the same non-null rule as the
     * constructor.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWebPayFragmentToConfirmationFragment setProvider(@NonNull Doctor provider) {
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("provider", provider);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWebPayFragmentToConfirmationFragment setTime(@NonNull TimeSlot time) {
      if (time == null) {
        throw new IllegalArgumentException("Argument \"time\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("time", time);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWebPayFragmentToConfirmationFragment setDate(@NonNull String date) {
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("date", date);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWebPayFragmentToConfirmationFragment setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("provider")) {
        Doctor provider = (Doctor) arguments.get("provider");
        // Parcelable is tried before Serializable, so a class implementing both is stored with
        // putParcelable; a null value also goes there, since casting null succeeds.
        if (Parcelable.class.isAssignableFrom(Doctor.class) || provider == null) {
          __result.putParcelable("provider", (Parcelable) Parcelable.class.cast(provider));
        } else if (Serializable.class.isAssignableFrom(Doctor.class)) {
          __result.putSerializable("provider", (Serializable) Serializable.class.cast(provider));
        } else {
          throw new UnsupportedOperationException(Doctor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("time")) {
        TimeSlot time = (TimeSlot) arguments.get("time");
        if (Parcelable.class.isAssignableFrom(TimeSlot.class) || time == null) {
          __result.putParcelable("time", (Parcelable) Parcelable.class.cast(time));
        } else if (Serializable.class.isAssignableFrom(TimeSlot.class)) {
          __result.putSerializable("time", (Serializable) Serializable.class.cast(time));
        } else {
          throw new UnsupportedOperationException(TimeSlot.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("date")) {
        String date = (String) arguments.get("date");
        // String and int values have typed Bundle methods, so they skip the Parcelable or
        // Serializable test.
        __result.putString("date", date);
      }
      if (arguments.containsKey("person_id")) {
        // The cast unboxes the stored Integer; the containsKey guard above means a value exists
        // before it is unboxed.
        int personId = (int) arguments.get("person_id");
        __result.putInt("person_id", personId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Doctor getProvider() {
      return (Doctor) arguments.get("provider");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TimeSlot getTime() {
      return (TimeSlot) arguments.get("time");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDate() {
      return (String) arguments.get("date");
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      // Unboxes the stored Integer; the constructor always puts person_id, so the value is present
      // on every instance.
      return (int) arguments.get("person_id");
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
      ActionWebPayFragmentToConfirmationFragment that = (ActionWebPayFragmentToConfirmationFragment) object;
      if (arguments.containsKey("provider") != that.arguments.containsKey("provider")) {
        return false;
      }
      if (getProvider() != null ? !getProvider().equals(that.getProvider()) : that.getProvider() != null) {
        return false;
      }
      if (arguments.containsKey("time") != that.arguments.containsKey("time")) {
        return false;
      }
      if (getTime() != null ? !getTime().equals(that.getTime()) : that.getTime() != null) {
        return false;
      }
      if (arguments.containsKey("date") != that.arguments.containsKey("date")) {
        return false;
      }
      if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) {
        return false;
      }
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      // Person ids are compared as primitive ints, so no null handling is needed here.
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      // The action id is compared too, so two actions with the same arguments but different ids
      // are not equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getProvider() != null ? getProvider().hashCode() : 0);
      result = 31 * result + (getTime() != null ? getTime().hashCode() : 0);
      result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
      // personId is added directly as an int; with provider, time and date all null and personId
      // 5, the steps give 31, 961, 29791 and then 31 * 29791 + 5 = 923526, before the action id is
      // mixed in.
      result = 31 * result + getPersonId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWebPayFragmentToConfirmationFragment(actionId=" + getActionId() + "){"
          + "provider=" + getProvider()
          + ", time=" + getTime()
          + ", date=" + getDate()
          + ", personId=" + getPersonId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph; callers pass it along with
      // getArguments when they navigate.
      return R.id.action_webPayFragment_to_confirmationFragment;
    }
  }
}
