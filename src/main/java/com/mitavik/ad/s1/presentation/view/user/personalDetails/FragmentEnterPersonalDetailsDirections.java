/*
 * Supplies, as static factory methods, the navigation directions available from the
 * personal-details entry screen. Three actions carry no arguments and are wrapped in
 * ActionOnlyNavDirections with their action ids. The error-scanning action carries a title and a
 * subtitle in its own NavDirections class. The remaining methods forward their parameters
 * unchanged to NavGraphDirections for graph-wide actions. Each result exposes getActionId and
 * getArguments, which the navigation library reads when navigating with it.
 */
package com.mitavik.ad.s1.presentation.view.user.personalDetails;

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

public class FragmentEnterPersonalDetailsDirections {
  /**
   * Private, because the class only holds static methods.
   */
  private FragmentEnterPersonalDetailsDirections() {
  }

  @NonNull
  public static ActionEnterPersonalDetailsToErrorScanning actionEnterPersonalDetailsToErrorScanning(
      @NonNull String title, @NonNull String subtitle) {
    // A null title or subtitle throws IllegalArgumentException here at the call, before any
    // navigation takes place.
    return new ActionEnterPersonalDetailsToErrorScanning(title, subtitle);
  }

  @NonNull
  public static NavDirections actionEnterPersonalDetailsFragmentToGenderDialog2() {
    // These three targets take no arguments, so the directions carry only the action id and an
    // empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_enterPersonalDetailsFragment_to_genderDialog2);
  }

  @NonNull
  public static NavDirections actionEnterPersonalDetailsFragmentToScanningCardFragment() {
    return new ActionOnlyNavDirections(R.id.action_enterPersonalDetailsFragment_to_scanningCardFragment);
  }

  @NonNull
  public static NavDirections actionEnterPersonalDetailsFragmentToDatePicker() {
    return new ActionOnlyNavDirections(R.id.action_enterPersonalDetailsFragment_to_datePicker);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @Nullable Doctor provider, @Nullable String type,
      @Nullable Symptom symptom, @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    // Forwards all six values unchanged. personId and initialAppointmentId are primitives and
    // cannot be null, while the other four may be.
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String firstName,
      @NonNull String lastName, @NonNull String civilId) {
    // The five parameters share their names with the values FragmentEnterPersonalDetailsArgs
    // holds.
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
   * Both arguments live in a map keyed by their bundle key names and must be non-null.
   */
  public static class ActionEnterPersonalDetailsToErrorScanning implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEnterPersonalDetailsToErrorScanning(@NonNull String title,
        @NonNull String subtitle) {
      // The title is checked and stored before the subtitle is checked, but a null subtitle still
      // throws, so no half-filled instance leaves the constructor.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (subtitle == null) {
        throw new IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitle", subtitle);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEnterPersonalDetailsToErrorScanning setTitle(@NonNull String title) {
      // Keeps the constructor's non-null rule, changes this instance in place and returns it for
      // chaining. A rejected value leaves the previous one untouched because the check runs before
      // the put.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEnterPersonalDetailsToErrorScanning setSubtitle(@NonNull String subtitle) {
      if (subtitle == null) {
        throw new IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitle", subtitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so changing the returned bundle leaves these directions
      // unchanged. Both keys are always present because the constructor stores them.
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("subtitle")) {
        String subtitle = (String) arguments.get("subtitle");
        __result.putString("subtitle", subtitle);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      // The cast and @NonNull hold because only non-null Strings are ever stored under these keys.
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSubtitle() {
      return (String) arguments.get("subtitle");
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
      ActionEnterPersonalDetailsToErrorScanning that = (ActionEnterPersonalDetailsToErrorScanning) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("subtitle") != that.arguments.containsKey("subtitle")) {
        return false;
      }
      if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
        return false;
      }
      // The action id is also compared, but it is the same constant for every instance, so
      // equality in practice rests on the title and subtitle.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
      // For example, title "a" and subtitle "b" give 31 + 97 = 128, then 128 * 31 + 98 = 4066,
      // then 4066 * 31 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEnterPersonalDetailsToErrorScanning(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", subtitle=" + getSubtitle()
          + "}";
    }

    @Override
    public int getActionId() {
      // A fixed resource id that the navigation library looks up in the graph to find the action
      // to perform.
      return R.id.action_enterPersonalDetails_to_errorScanning;
    }
  }
}
