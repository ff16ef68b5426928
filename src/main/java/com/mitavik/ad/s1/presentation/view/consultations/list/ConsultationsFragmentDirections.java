/*
 * Lists the navigation actions available from the consultations list. The one local action,
 * ActionConsultationFragmentToDetailsFragment, opens consultation details; the global actions are
 * each forwarded unchanged to NavGraphDirections. The local action keeps an appointment id and an
 * upcoming flag in a private map, and callers can change them through chained setters. It reports
 * its destination through getActionId and its values through getArguments, the two things any
 * NavDirections supplies to a NavController when navigating.
 */
package com.mitavik.ad.s1.presentation.view.consultations.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphDirections.ActionGlobalDateTimeDialog;
import com.mitavik.ad.s1.NavGraphDirections.ActionGlobalNavGraphScaning;
import com.mitavik.ad.s1.NavGraphDirections.OpenConsultations;
import com.mitavik.ad.s1.NavGraphDirections.OpenWebView;
import com.mitavik.ad.s1.NavGraphDirections.OpenWhoNeedsCare;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.util.HashMap;

public class ConsultationsFragmentDirections {
  /**
   * The private constructor keeps this a holder of static methods only.
   */
  private ConsultationsFragmentDirections() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ActionConsultationFragmentToDetailsFragment actionConsultationFragmentToDetailsFragment(
      int appointmentId, boolean upcoming) {
    // The factory requires both values, and the private constructor stores both, so every instance
    // holds both keys from the start.
    return new ActionConsultationFragmentToDetailsFragment(appointmentId, upcoming);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId, Doctor provider,
      String type, Symptom symptom, PatientAnswers patientAnswers, int initialAppointmentId) {
    // Arguments are forwarded in the same order with no checks of their own.
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(@Nullable String birthday,
      @Nullable String gender, @Nullable String firstName, @Nullable String lastName,
      @Nullable String civilId) {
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

  @SuppressWarnings("unchecked")
  @NonNull
  public static OpenWebView openWebView(@Nullable String url) {
    return NavGraphDirections.openWebView(url);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static OpenConsultations openConsultations(int personId) {
    return NavGraphDirections.openConsultations(personId);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent, boolean isMentalHealth) {
    return NavGraphDirections.openWhoNeedsCare(isUrgent,isMentalHealth
    );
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

  public static class ActionConsultationFragmentToDetailsFragment implements NavDirections {
    /**
     * Setters overwrite entries in this map and nothing removes them, so getArguments always sees
     * the latest values of both keys.
     */
    private final HashMap arguments = new HashMap();

    private ActionConsultationFragmentToDetailsFragment(int appointmentId, boolean upcoming) {
      this.arguments.put("appointment_id", appointmentId);
      this.arguments.put("upcoming", upcoming);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionConsultationFragmentToDetailsFragment setAppointmentId(int appointmentId) {
      // Returns this so calls can chain. For example,
      // actionConsultationFragmentToDetailsFragment(5, false).setUpcoming(true) ends with
      // appointment id 5 and upcoming true.
      this.arguments.put("appointment_id", appointmentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionConsultationFragmentToDetailsFragment setUpcoming(boolean upcoming) {
      this.arguments.put("upcoming", upcoming);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so changing the action afterwards does not alter a
      // Bundle already handed out.
      Bundle __result = new Bundle();
      if (arguments.containsKey("appointment_id")) {
        int appointmentId = (int) arguments.get("appointment_id");
        __result.putInt("appointment_id", appointmentId);
      }
      if (arguments.containsKey("upcoming")) {
        boolean upcoming = (boolean) arguments.get("upcoming");
        __result.putBoolean("upcoming", upcoming);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This resource id names the action in the navigation graph, and equals and hashCode both
      // take it into account.
      return R.id.action_consultationFragment_to_detailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getAppointmentId() {
      return (int) arguments.get("appointment_id");
    }

    @SuppressWarnings("unchecked")
    public boolean getUpcoming() {
      return (boolean) arguments.get("upcoming");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionConsultationFragmentToDetailsFragment that = (ActionConsultationFragmentToDetailsFragment) object;
      // Every instance holds both keys, so these containsKey checks agree between any two
      // instances, and the decision rests on the value comparisons.
      if (arguments.containsKey("appointment_id") != that.arguments.containsKey("appointment_id")) {
        return false;
      }
      if (getAppointmentId() != that.getAppointmentId()) {
        return false;
      }
      if (arguments.containsKey("upcoming") != that.arguments.containsKey("upcoming")) {
        return false;
      }
      if (getUpcoming() != that.getUpcoming()) {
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
      result = 31 * result + getAppointmentId();
      // For example, appointment id 5 with upcoming true gives 31 * 1 + 5 = 36, then 31 * 36 + 1 =
      // 1117, then 31 * 1117 plus the action id.
      result = 31 * result + (getUpcoming() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id is included, so the output tells apart actions that carry the same
      // arguments.
      return "ActionConsultationFragmentToDetailsFragment(actionId=" + getActionId() + "){"
          + "appointmentId=" + getAppointmentId()
          + ", upcoming=" + getUpcoming()
          + "}";
    }
  }
}
