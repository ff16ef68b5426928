/*
 * Lists the navigation targets from the secure-access screen. One action carries five optional
 * string arguments to the personal-details screen through a nested NavDirections class that keeps
 * them in a map. Another action carries no arguments, and the rest delegate to global actions in
 * NavGraphDirections. The nested class's setters change and return the same instance, and
 * getArguments builds a fresh Bundle from the map on each call. Any setters must therefore run
 * before navigation reads the arguments.
 */
package com.mitavik.ad.s1.presentation.view.pin.create;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.util.HashMap;

public class FragmentSecureAccessDirections {
  private FragmentSecureAccessDirections() {
  }

  /**
   * Every argument may be null; a null is still stored under its key, so getArguments writes it
   * out as an explicit null.
   */
  @NonNull
  public static ActionSecureAccessFragmentToEnterPersonalDetailsFragment actionSecureAccessFragmentToEnterPersonalDetailsFragment(
      @Nullable String birthday, @Nullable String gender, @Nullable String firstName,
      @Nullable String lastName, @Nullable String civilId) {
    return new ActionSecureAccessFragmentToEnterPersonalDetailsFragment(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * Carries no arguments; the target is fixed by the action id alone.
   */
  @NonNull
  public static NavDirections actionSecureAccessFragmentToAllowFaceIDFragment2() {
    return new ActionOnlyNavDirections(R.id.action_secureAccessFragment_to_allowFaceIDFragment2);
  }

  /**
   * Passes all six parameters unchanged to the shared graph class.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @Nullable Doctor provider, @Nullable String type,
      @NonNull Symptom symptom, @Nullable PatientAnswers patientAnswers,
      @IdRes int initialAppointmentId) {
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @Nullable String gender, @Nullable String
      firstName, @NonNull String lastName, @Nullable String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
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
   * Pairs a fixed action id with five nullable strings; equality and hashing cover both the
   * strings and the id.
   */
  public static class ActionSecureAccessFragmentToEnterPersonalDetailsFragment implements NavDirections {
    /**
     * Keyed by the snake_case bundle names; the constructor puts all five keys, so for any
     * instance the containsKey checks in getArguments and equals always find every key.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the static factory above.
     */
    private ActionSecureAccessFragmentToEnterPersonalDetailsFragment(@Nullable String birthday,
        @Nullable String gender, @Nullable String firstName, @Nullable String lastName,
        @Nullable String civilId) {
      this.arguments.put("birthday", birthday);
      this.arguments.put("gender", gender);
      this.arguments.put("first_name", firstName);
      this.arguments.put("last_name", lastName);
      this.arguments.put("civil_id", civilId);
    }

    /**
     * Overwrites one key and returns this, so chained setters all change the very instance the
     * factory returned rather than a copy.
     */
    @NonNull
    public ActionSecureAccessFragmentToEnterPersonalDetailsFragment setBirthday(
        @Nullable String birthday) {
      this.arguments.put("birthday", birthday);
      return this;
    }

    @NonNull
    public ActionSecureAccessFragmentToEnterPersonalDetailsFragment setGender(
        @Nullable String gender) {
      this.arguments.put("gender", gender);
      return this;
    }

    @NonNull
    public ActionSecureAccessFragmentToEnterPersonalDetailsFragment setFirstName(
        @Nullable String firstName) {
      this.arguments.put("first_name", firstName);
      return this;
    }

    @NonNull
    public ActionSecureAccessFragmentToEnterPersonalDetailsFragment setLastName(
        @Nullable String lastName) {
      this.arguments.put("last_name", lastName);
      return this;
    }

    @NonNull
    public ActionSecureAccessFragmentToEnterPersonalDetailsFragment setCivilId(
        @Nullable String civilId) {
      this.arguments.put("civil_id", civilId);
      return this;
    }

    /**
     * Builds a new Bundle on every call; putString accepts null, so a null argument becomes a key
     * with a null value rather than being left out.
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionSecureAccessFragmentToEnterPersonalDetailsFragment that = (ActionSecureAccessFragmentToEnterPersonalDetailsFragment) object;
      // Key presence is compared before each value so a missing key differs from a null value; the
      // same pattern repeats for all five keys.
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
      // The action id is a constant, so two instances of this class always match here; it is kept
      // so equality includes the destination action.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds the five string hashes and then the action id, multiplying by 31 at each step; if all
     * five strings are null, the result is 31^6 = 887503681 plus the action id, wrapping on int
     * overflow.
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
     * Null arguments appear as the text "null", and the action id is printed before the argument
     * list.
     */
    @Override
    public String toString() {
      return "ActionSecureAccessFragmentToEnterPersonalDetailsFragment(actionId=" + getActionId() + "){"
          + "birthday=" + getBirthday()
          + ", gender=" + getGender()
          + ", firstName=" + getFirstName()
          + ", lastName=" + getLastName()
          + ", civilId=" + getCivilId()
          + "}";
    }

    /**
     * Returns the fixed resource id of the action to the personal-details screen; equals and
     * hashCode both use it.
     */
    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_secureAccessFragment_to_enterPersonalDetailsFragment;
    }
  }
}
