/*
 * Builds the NavDirections available from the allow-Face-ID screen. Two actions belong to this
 * screen: one to the main activity with no arguments, and one to the personal-details form that
 * carries five string arguments. The remaining methods forward global actions and their arguments
 * to NavGraphDirections. The personal-details action keeps its values in a map keyed by the
 * destination's argument names. Setters change that map, getters read it, and getArguments copies
 * it into the Bundle that navigation delivers. The same map drives equals, hashCode and toString,
 * so two actions built with the same strings compare equal.
 */
package com.mitavik.ad.s1.presentation.view.pin.secureAccess;

import android.os.Bundle;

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

public class FragmentAllowFaceIDDirections {
  private FragmentAllowFaceIDDirections() {
  }

  @NonNull
  public static NavDirections actionAllowFaceIDFragmentToMainActivity() {
    // This action has no arguments, so ActionOnlyNavDirections supplies only the id and an empty
    // Bundle.
    return new ActionOnlyNavDirections(R.id.action_allowFaceIDFragment_to_mainActivity);
  }

  /**
   * The strings go to the private constructor unchecked, so a null is stored under its key and
   * later written to the Bundle as a null string rather than being rejected.
   */
  @NonNull
  public static ActionAllowFaceIDFragmentToEnterPersonalDetailsFragment actionAllowFaceIDFragmentToEnterPersonalDetailsFragment(
      @Nullable String birthday, @Nullable String gender, @Nullable String firstName,
      @Nullable String lastName, @Nullable String civilId) {
    return new ActionAllowFaceIDFragmentToEnterPersonalDetailsFragment(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * Forwards every value as given. Only type is declared non-null; the provider, symptom and
   * answers may be null. personId and initialAppointmentId are passed as plain ints.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @Nullable Doctor provider, @NonNull String type,
      @Nullable Symptom symptom, @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * Takes the same five personal fields as the personal-details action, but all are declared
   * non-null here. They are handed unchanged to the scanning graph's global action.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String firstName,
      @NonNull String lastName, @NonNull String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * The global actions from here down take no arguments (apart from url and personId) and return
   * whatever NavGraphDirections builds.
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
   * Navigates to the personal-details form with birthday, gender, first name, last name and civil
   * id. Values live in one map, and every other method reads or writes through it.
   */
  public static class ActionAllowFaceIDFragmentToEnterPersonalDetailsFragment implements NavDirections {
    /**
     * Keys are the names the destination reads: "birthday", "gender", "first_name", "last_name",
     * "civil_id". Values are Strings or null.
     */
    private final HashMap arguments = new HashMap();

    /**
     * All five keys are stored on construction. The containsKey checks in getArguments and equals
     * therefore find every key, even when a value is null.
     */
    private ActionAllowFaceIDFragmentToEnterPersonalDetailsFragment(@NonNull String birthday,
        @NonNull String gender, @NonNull String firstName, @NonNull String lastName,
        @NonNull String civilId) {
      this.arguments.put("birthday", birthday);
      this.arguments.put("gender", gender);
      this.arguments.put("first_name", firstName);
      this.arguments.put("last_name", lastName);
      this.arguments.put("civil_id", civilId);
    }

    /**
     * Each setter overwrites one key and returns this for chaining, for example
     * factory(...).setGender(g).setCivilId(id).
     */
    @NonNull
    public ActionAllowFaceIDFragmentToEnterPersonalDetailsFragment setBirthday(
        @NonNull String birthday) {
      this.arguments.put("birthday", birthday);
      return this;
    }

    @NonNull
    public ActionAllowFaceIDFragmentToEnterPersonalDetailsFragment setGender(@NonNull String gender) {
      this.arguments.put("gender", gender);
      return this;
    }

    @NonNull
    public ActionAllowFaceIDFragmentToEnterPersonalDetailsFragment setFirstName(
        @NonNull String firstName) {
      this.arguments.put("first_name", firstName);
      return this;
    }

    @NonNull
    public ActionAllowFaceIDFragmentToEnterPersonalDetailsFragment setLastName(
        @NonNull String lastName) {
      this.arguments.put("last_name", lastName);
      return this;
    }

    @NonNull
    public ActionAllowFaceIDFragmentToEnterPersonalDetailsFragment setCivilId(
        @NonNull String civilId) {
      this.arguments.put("civil_id", civilId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so later setter calls do not change a Bundle already
      // handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("birthday")) {
        String birthday = (String) arguments.get("birthday");
        __result.putString("birthday", birthday);
      }
      if (arguments.containsKey("gender")) {
        String gender = (String) arguments.get("gender");
        __result.putString("gender", gender);
      }
      if (arguments.containsKey("first_name")) {
        String firstName = (String) arguments.get("first_name");
        __result.putString("first_name", firstName);
      }
      if (arguments.containsKey("last_name")) {
        String lastName = (String) arguments.get("last_name");
        __result.putString("last_name", lastName);
      }
      if (arguments.containsKey("civil_id")) {
        String civilId = (String) arguments.get("civil_id");
        __result.putString("civil_id", civilId);
      }
      return __result;
    }

    /**
     * Each getter casts the stored Object back to String. It returns null when null was passed in.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getBirthday() {
      return (String) arguments.get("birthday");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getGender() {
      return (String) arguments.get("gender");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFirstName() {
      return (String) arguments.get("first_name");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getLastName() {
      return (String) arguments.get("last_name");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCivilId() {
      return (String) arguments.get("civil_id");
    }

    /**
     * Instances match only if they are the same concrete class, hold the same keys, and have equal
     * values for each key (two nulls count as equal). The action id is compared last.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAllowFaceIDFragmentToEnterPersonalDetailsFragment that = (ActionAllowFaceIDFragmentToEnterPersonalDetailsFragment) object;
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
     * Folds the five strings in a fixed order, with null counted as 0, then adds the action id.
     * With all five null, the string steps give 31^5 = 28629151. The result is then 887503681 plus
     * the action id, wrapping on int overflow.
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

    @Override
    public String toString() {
      // Null values print as "null". Field names use camelCase, although the map keys use
      // snake_case.
      return "ActionAllowFaceIDFragmentToEnterPersonalDetailsFragment(actionId=" + getActionId() + "){"
          + "birthday=" + getBirthday()
          + ", gender=" + getGender()
          + ", firstName=" + getFirstName()
          + ", lastName=" + getLastName()
          + ", civilId=" + getCivilId()
          + "}";
    }

    @Override
    public int getActionId() {
      // NavController uses this constant resource id to find the action in the graph.
      return R.id.action_allowFaceIDFragment_to_enterPersonalDetailsFragment;
    }
  }
}
