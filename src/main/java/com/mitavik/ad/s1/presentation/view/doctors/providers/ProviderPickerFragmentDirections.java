/*
 * Builds the navigation requests that leave the provider-picker screen. Ten of the static
 * factories pass their arguments straight to NavGraphDirections, so the screen can reach the
 * graph-wide destinations. One factory builds a local action object that carries the person id,
 * symptom, provider, type and patient answers to the doctor profile. That object keeps its values
 * in a map, rejects a null provider or type when it is built and in its setters, and turns the map
 * into a Bundle through getArguments when navigation runs.
 */
package com.mitavik.ad.s1.presentation.view.doctors.providers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class ProviderPickerFragmentDirections {
  /**
   * Private so nobody creates instances; everything here is reached through the static factories.
   */
  private ProviderPickerFragmentDirections() {
  }

  @NonNull
  public static ActionProvidersFragmentToDoctorProfileFragment actionProvidersFragmentToDoctorProfileFragment(
      int personId, @Nullable Symptom symptom, @NonNull Doctor provider, @NonNull String type,
      @Nullable PatientAnswers patientAnswers) {
    // The constructor runs the null checks on provider and type, so a null here throws
    // IllegalArgumentException at this call, not later when the action is navigated.
    return new ActionProvidersFragmentToDoctorProfileFragment(personId, symptom, provider, type, patientAnswers);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @NonNull Doctor provider, @NonNull String type, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    // DateTimeDialogArgs in this document reads back these same six values on the dialog side, and
    // it requires every one of them to be present.
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @Nullable String birthday, @Nullable String gender,
      @Nullable String firstName, @Nullable String lastName,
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

  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@Nullable String url) {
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

  public static class ActionProvidersFragmentToDoctorProfileFragment implements NavDirections {
    /**
     * Raw map keyed by the bundle key names that getArguments writes. The only constructor puts
     * all five keys, so each key is present even when its value is null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionProvidersFragmentToDoctorProfileFragment(int personId,
        @Nullable Symptom symptom, @NonNull Doctor provider, @NonNull String type,
        @Nullable PatientAnswers patientAnswers) {
      // The int is stored as a boxed Integer; getPersonId unboxes it again.
      this.arguments.put("person_id", personId);
      this.arguments.put("symptom", symptom);
      // The annotations alone do not stop a null at runtime, so this explicit check keeps the
      // non-null promise that getProvider makes.
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("provider", provider);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      this.arguments.put("patientAnswers", patientAnswers);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProvidersFragmentToDoctorProfileFragment setPersonId(int personId) {
      // Each setter overwrites the same key and returns this, so calls can be chained before
      // navigating.
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProvidersFragmentToDoctorProfileFragment setSymptom(
        @Nullable Symptom symptom) {
      this.arguments.put("symptom", symptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProvidersFragmentToDoctorProfileFragment setProvider(
        @NonNull Doctor provider) {
      // Same rule as the constructor, so the non-null invariant still holds after any setter call.
      if (provider == null) {
        throw new IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("provider", provider);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProvidersFragmentToDoctorProfileFragment setType(
        @NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionProvidersFragmentToDoctorProfileFragment setPatientAnswers(
        @Nullable PatientAnswers patientAnswers) {
      this.arguments.put("patientAnswers", patientAnswers);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so setter calls made afterwards do not change a
      // bundle that was already handed out.
      Bundle __result = new Bundle();
      // Every key is present after construction, so each containsKey test here passes. The test
      // keeps the bundle exactly in line with the map's contents.
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __result.putInt("person_id", personId);
      }
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        // Chooses how the object goes into the bundle by checking the declared class, not the
        // runtime value. A null value always goes through putParcelable, whatever its type. A
        // class that is neither Parcelable nor Serializable fails only here, at navigation time.
        if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
          __result.putParcelable("symptom", Parcelable.class.cast(symptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __result.putSerializable("symptom", Serializable.class.cast(symptom));
        } else {
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("provider")) {
        Doctor provider = (Doctor) arguments.get("provider");
        if (Parcelable.class.isAssignableFrom(Doctor.class) || provider == null) {
          __result.putParcelable("provider", Parcelable.class.cast(provider));
        } else if (Serializable.class.isAssignableFrom(Doctor.class)) {
          __result.putSerializable("provider", Serializable.class.cast(provider));
        } else {
          throw new UnsupportedOperationException(Doctor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        // Never null here, because the constructor and setType both reject null.
        __result.putString("type", type);
      }
      if (arguments.containsKey("patientAnswers")) {
        PatientAnswers patientAnswers = (PatientAnswers) arguments.get("patientAnswers");
        if (Parcelable.class.isAssignableFrom(PatientAnswers.class) || patientAnswers == null) {
          __result.putParcelable("patientAnswers", Parcelable.class.cast(patientAnswers));
        } else if (Serializable.class.isAssignableFrom(PatientAnswers.class)) {
          __result.putSerializable("patientAnswers", Serializable.class.cast(patientAnswers));
        } else {
          throw new UnsupportedOperationException(PatientAnswers.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getPersonId() {
      // Unboxes the stored Integer; the key is always set by the constructor.
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public Doctor getProvider() {
      return (Doctor) arguments.get("provider");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public PatientAnswers getPatientAnswers() {
      return (PatientAnswers) arguments.get("patientAnswers");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Uses getClass rather than instanceof, so a subclass instance never equals an instance of
      // this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionProvidersFragmentToDoctorProfileFragment that = (ActionProvidersFragmentToDoctorProfileFragment) object;
      // Compares key presence before values, so a missing key and a key holding null do not count
      // as equal.
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("symptom") != that.arguments.containsKey("symptom")) {
        return false;
      }
      if (getSymptom() != null ? !getSymptom().equals(that.getSymptom()) : that.getSymptom() != null) {
        return false;
      }
      if (arguments.containsKey("provider") != that.arguments.containsKey("provider")) {
        return false;
      }
      if (getProvider() != null ? !getProvider().equals(that.getProvider()) : that.getProvider() != null) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (arguments.containsKey("patientAnswers") != that.arguments.containsKey("patientAnswers")) {
        return false;
      }
      if (getPatientAnswers() != null ? !getPatientAnswers().equals(that.getPatientAnswers()) : that.getPatientAnswers() != null) {
        return false;
      }
      // getActionId gives the same resource id for every instance of this class, so in practice
      // this check only matters if a subclass overrides it.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Hashes the same fields that equals compares, so equal actions hash alike. For example,
      // person id 5 gives 31 × 1 + 5 = 36 after the first step. Each later step multiplies by 31
      // and adds the field's hash, or 0 for a null symptom or null answers. Overflow wraps
      // silently.
      int result = 1;
      result = 31 * result + getPersonId();
      result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
      result = 31 * result + (getProvider() != null ? getProvider().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + (getPatientAnswers() != null ? getPatientAnswers().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and each argument through its own toString, which helps when logging
      // navigation.
      return "ActionProvidersFragmentToDoctorProfileFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", symptom=" + getSymptom()
          + ", provider=" + getProvider()
          + ", type=" + getType()
          + ", patientAnswers=" + getPatientAnswers()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed resource id of this action in the navigation graph. The navigation controller pairs
      // it with getArguments to find the target.
      return R.id.action_providersFragment_to_doctorProfileFragment;
    }
  }
}
