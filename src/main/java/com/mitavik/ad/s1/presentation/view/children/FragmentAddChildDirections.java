/*
 * Builds the navigation requests that leave the add-child screen. The action to the child-card
 * scanning screen carries isUrgent, isMentalHealth and ageLimit. The action to the error screen
 * carries a title, a subtitle and isUrgent. The gender and birth-date dialog actions carry only an
 * action id, and the remaining static methods forward unchanged to NavGraphDirections. Each action
 * with arguments keeps its values in a private map, lets chained setters overwrite them, and
 * copies them into a fresh Bundle in getArguments.
 */
package com.mitavik.ad.s1.presentation.view.children;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.util.HashMap;

public class FragmentAddChildDirections {
  /**
   * The private constructor keeps the class from being instantiated, so the static factories are
   * the only entry points.
   */
  private FragmentAddChildDirections() {
  }

  @NonNull
  public static ActionAddChildFragmentToScanningChildCardFragment actionAddChildFragmentToScanningChildCardFragment(
      boolean isUrgent, boolean isMentalHealth, int ageLimit) {
    // ageLimit is stored as given with no range check, so zero or a negative value passes through.
    return new ActionAddChildFragmentToScanningChildCardFragment(isUrgent, isMentalHealth, ageLimit);
  }

  @NonNull
  public static NavDirections actionAddChildFragmentToAddChildGenderDialog() {
    // ActionOnlyNavDirections holds just the action id, so its argument Bundle carries nothing for
    // the dialog.
    return new ActionOnlyNavDirections(R.id.action_addChildFragment_to_addChildGenderDialog);
  }

  @NonNull
  public static NavDirections actionAddChildFragmentToAddChildBirthDateDialog() {
    return new ActionOnlyNavDirections(R.id.action_addChildFragment_to_addChildBirthDateDialog);
  }

  @NonNull
  public static ActionAddChildFragmentToErrorChildScanning actionAddChildFragmentToErrorChildScanning(
      @NonNull String title, @NonNull String subtitle, boolean isUrgent) {
    // A null title or subtitle makes construction throw IllegalArgumentException.
    return new ActionAddChildFragmentToErrorChildScanning(title, subtitle, isUrgent);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId, Doctor provider,
      String type, Symptom symptom, PatientAnswers patientAnswers, int initialAppointmentId) {
    // Passes all six values through unchanged; the object arguments get no null check in this
    // class.
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, String gender, String firstName, String lastName,
      @NonNull String civilId) {
    // birthday and civilId are only annotated as non-null; this class forwards them without
    // checking.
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

  public static class ActionAddChildFragmentToScanningChildCardFragment implements NavDirections {
    /**
     * Maps each argument name to its boxed value. The constructor puts all three keys and nothing
     * removes them.
     */
    private final HashMap arguments = new HashMap();

    private ActionAddChildFragmentToScanningChildCardFragment(boolean isUrgent,
        boolean isMentalHealth, int ageLimit) {
      this.arguments.put("isUrgent", isUrgent);
      this.arguments.put("isMentalHealth", isMentalHealth);
      // These three key names match the ones FragmentChildScanningArgs.fromBundle requires, so a
      // Bundle from getArguments passes its missing-key checks.
      this.arguments.put("ageLimit", ageLimit);
    }

    @NonNull
    public ActionAddChildFragmentToScanningChildCardFragment setIsUrgent(boolean isUrgent) {
      this.arguments.put("isUrgent", isUrgent);
      return this;
    }

    @NonNull
    public ActionAddChildFragmentToScanningChildCardFragment setIsMentalHealth(
        boolean isMentalHealth) {
      this.arguments.put("isMentalHealth", isMentalHealth);
      return this;
    }

    @NonNull
    public ActionAddChildFragmentToScanningChildCardFragment setAgeLimit(int ageLimit) {
      // Overwrites the value on this same object and returns it for chaining. No check is made on
      // the new value.
      this.arguments.put("ageLimit", ageLimit);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a new Bundle on every call. The containsKey guards always pass here, since
      // construction stores every key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isUrgent")) {
        boolean isUrgent = (boolean) arguments.get("isUrgent");
        __result.putBoolean("isUrgent", isUrgent);
      }
      if (arguments.containsKey("isMentalHealth")) {
        boolean isMentalHealth = (boolean) arguments.get("isMentalHealth");
        __result.putBoolean("isMentalHealth", isMentalHealth);
      }
      if (arguments.containsKey("ageLimit")) {
        // The cast unboxes the stored Integer for putInt.
        int ageLimit = (int) arguments.get("ageLimit");
        __result.putInt("ageLimit", ageLimit);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_addChildFragment_to_scanningChildCardFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsUrgent() {
      return (boolean) arguments.get("isUrgent");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsMentalHealth() {
      return (boolean) arguments.get("isMentalHealth");
    }

    @SuppressWarnings("unchecked")
    public int getAgeLimit() {
      // The unboxing cast depends on the key being present, which the constructor guarantees.
      return (int) arguments.get("ageLimit");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAddChildFragmentToScanningChildCardFragment that = (ActionAddChildFragmentToScanningChildCardFragment) object;
      // Compares key presence and then the value for each argument in turn, and the action id
      // last. The first difference returns false.
      if (arguments.containsKey("isUrgent") != that.arguments.containsKey("isUrgent")) {
        return false;
      }
      if (getIsUrgent() != that.getIsUrgent()) {
        return false;
      }
      if (arguments.containsKey("isMentalHealth") != that.arguments.containsKey("isMentalHealth")) {
        return false;
      }
      if (getIsMentalHealth() != that.getIsMentalHealth()) {
        return false;
      }
      if (arguments.containsKey("ageLimit") != that.arguments.containsKey("ageLimit")) {
        return false;
      }
      if (getAgeLimit() != that.getAgeLimit()) {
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
      result = 31 * result + (getIsUrgent() ? 1 : 0);
      result = 31 * result + (getIsMentalHealth() ? 1 : 0);
      // For example, isUrgent true, isMentalHealth false and ageLimit 12 give 31+1=32, then 992,
      // then 31*992+12=30764, and the action id is mixed in last.
      result = 31 * result + getAgeLimit();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and all three argument values, for logs.
      return "ActionAddChildFragmentToScanningChildCardFragment(actionId=" + getActionId() + "){"
          + "isUrgent=" + getIsUrgent()
          + ", isMentalHealth=" + getIsMentalHealth()
          + ", ageLimit=" + getAgeLimit()
          + "}";
    }
  }

  public static class ActionAddChildFragmentToErrorChildScanning implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAddChildFragmentToErrorChildScanning(@NonNull String title,
        @NonNull String subtitle, boolean isUrgent) {
      // title is checked before subtitle, so when both are null the error names title.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (subtitle == null) {
        throw new IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitle", subtitle);
      this.arguments.put("isUrgent", isUrgent);
    }

    @NonNull
    public ActionAddChildFragmentToErrorChildScanning setTitle(@NonNull String title) {
      // Keeps the constructor's non-null rule when the title is replaced later.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    public ActionAddChildFragmentToErrorChildScanning setSubtitle(@NonNull String subtitle) {
      // Keeps the constructor's non-null rule when the subtitle is replaced later.
      if (subtitle == null) {
        throw new IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitle", subtitle);
      return this;
    }

    @NonNull
    public ActionAddChildFragmentToErrorChildScanning setIsUrgent(boolean isUrgent) {
      this.arguments.put("isUrgent", isUrgent);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Copies the two strings and the flag into a new Bundle under the same names used in the
      // map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("subtitle")) {
        String subtitle = (String) arguments.get("subtitle");
        __result.putString("subtitle", subtitle);
      }
      if (arguments.containsKey("isUrgent")) {
        boolean isUrgent = (boolean) arguments.get("isUrgent");
        __result.putBoolean("isUrgent", isUrgent);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_addChildFragment_to_errorChildScanning;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSubtitle() {
      return (String) arguments.get("subtitle");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsUrgent() {
      return (boolean) arguments.get("isUrgent");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAddChildFragmentToErrorChildScanning that = (ActionAddChildFragmentToErrorChildScanning) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      // A null-safe comparison: equal when both titles are null or when equals matches.
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("subtitle") != that.arguments.containsKey("subtitle")) {
        return false;
      }
      if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
        return false;
      }
      if (arguments.containsKey("isUrgent") != that.arguments.containsKey("isUrgent")) {
        return false;
      }
      if (getIsUrgent() != that.getIsUrgent()) {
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
      // A null string would add 0, though the non-null checks keep both strings set.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
      result = 31 * result + (getIsUrgent() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id with the title, subtitle and flag.
      return "ActionAddChildFragmentToErrorChildScanning(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", subtitle=" + getSubtitle()
          + ", isUrgent=" + getIsUrgent()
          + "}";
    }
  }
}
