/*
 * Builds the navigation requests that leave the who-needs-care screen, each one pairing an action
 * id from R.id with the arguments its destination expects. Callers use a static factory here, may
 * adjust values through chained setters, and then hand the result to the navigation library. That
 * library reads getActionId and getArguments, which turns each stored value into a typed Bundle
 * entry. The seven local actions keep their own state in a per-instance map. The global actions
 * are passed through to NavGraphDirections unchanged, so this screen reaches them through the same
 * class as its own actions.
 */
package com.mitavik.ad.s1.presentation.view.children;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.specialties.Specialty;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Only holds static factories and nested action types, so every request starts from one of the
 * methods below.
 */
public class FragmentWhoNeedsCareDirections {
  /**
   * Private so that no instance exists. Each method is reached statically.
   */
  private FragmentWhoNeedsCareDirections() {
  }

  /**
   * Both flags are stored as given and come out as Bundle booleans under "isUrgent" and
   * "isMentalHealth".
   */
  @NonNull
  public static ActionWhoNeedsCareToAddChildFragment actionWhoNeedsCareToAddChildFragment(
      boolean isUrgent, boolean isMentalHealth) {
    return new ActionWhoNeedsCareToAddChildFragment(isUrgent, isMentalHealth);
  }

  /**
   * The person id is stored under the snake-case key "person_id", so the destination must read
   * that key and not "personId".
   */
  @NonNull
  public static ActionWhoNeedsCareToAppointmentUrgentProblems actionWhoNeedsCareToAppointmentUrgentProblems(
      int personId, boolean urgent) {
    return new ActionWhoNeedsCareToAppointmentUrgentProblems(personId, urgent);
  }

  /**
   * type must not be null. The nested constructor throws IllegalArgumentException before anything
   * is stored, so a failed call never returns a half-built action.
   */
  @NonNull
  public static ActionWhoNeedsCareFragmentToComplaintPickerFragment actionWhoNeedsCareFragmentToComplaintPickerFragment(
      int personId, @NonNull String type) {
    return new ActionWhoNeedsCareFragmentToComplaintPickerFragment(personId, type);
  }

  /**
   * symptom may be null and still gets a key. getArguments then writes a null parcelable under
   * "symptom", so the receiver sees the key present with no value rather than absent.
   */
  @NonNull
  public static ActionWhoNeedsCareFragmentToSpecialtiesFragment actionWhoNeedsCareFragmentToSpecialtiesFragment(
      int personId, @Nullable Symptom symptom, @NonNull String type) {
    return new ActionWhoNeedsCareFragmentToSpecialtiesFragment(personId, symptom, type);
  }

  /**
   * The third parameter is named personalId and travels under the camelCase key "personalId". This
   * differs from the "person_id" key used by the sibling actions, so a receiver reading
   * "person_id" would not find it.
   */
  @NonNull
  public static ActionWhoNeedsCareFragmentToFragmentSymptomsBottomSheet actionWhoNeedsCareFragmentToFragmentSymptomsBottomSheet(
      @NonNull SymptomCategory category, boolean urgent, int personalId) {
    return new ActionWhoNeedsCareFragmentToFragmentSymptomsBottomSheet(category, urgent, personalId);
  }

  /**
   * Only type is null-checked when the action is built. symptom and specialty are both optional,
   * and each gets a key whose value is a null parcelable when it is null.
   */
  @NonNull
  public static ActionWhoNeedsCareFragmentToProvidersFragment actionWhoNeedsCareFragmentToProvidersFragment(
      int personId, @Nullable Symptom symptom, @Nullable Specialty specialty,
      @NonNull String type, @Nullable PatientAnswers patientAnswers) {
    return new ActionWhoNeedsCareFragmentToProvidersFragment(personId, symptom, specialty, type, patientAnswers);
  }

  /**
   * Here symptom is a String and goes under "symptom" as a Bundle string, while the Symptom object
   * goes under "problem_symptom". The sibling actions use "symptom" for a Symptom, so receivers
   * must not share one reader for both.
   */
  @NonNull
  public static ActionWhoNeedsCareFragmentToEmergency actionWhoNeedsCareFragmentToEmergency(
      int id, int personId, @NonNull String symptom, @Nullable Symptom problemSymptom) {
    return new ActionWhoNeedsCareFragmentToEmergency(id, personId, symptom, problemSymptom);
  }

  /**
   * personId comes first and initialAppointmentId last. Both are int, so the compiler does not
   * catch them being passed in each other's places. symptom is required here, unlike the nullable
   * symptom of the specialty and provider actions.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int personId,
      @NonNull Doctor provider, @NonNull String type, @NonNull Symptom symptom,
      @NonNull PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * Only firstName and lastName are required. The other three may be null and are
   * passed on as given.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @Nullable String birthday, @Nullable String gender, @NonNull String firstName,
      @NonNull String lastName, @Nullable String civilId) {
    return NavGraphDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * Returns the global action from NavGraphDirections unchanged. It carries no arguments of its
   * own, so it is typed only as NavDirections.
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
   * url is forwarded as is. Any null or format check lives in NavGraphDirections, not here.
   */
  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    return NavGraphDirections.openWebView(url);
  }

  /**
   * Global counterpart that takes only a person id and leaves the argument keys to
   * NavGraphDirections.
   */
  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int personId) {
    return NavGraphDirections.openConsultations(personId);
  }

  /**
   * Reopens the who-needs-care flow through the global graph, taking the same two flags as the
   * add-child action above.
   */
  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    return NavGraphDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphDirections.openHome();
  }

  /**
   * Like the other no-argument global actions, this only forwards, so changing the destination
   * means changing the navigation graph, not this method.
   */
  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphDirections.actionGlobalWaitingFragment();
  }

  /**
   * Carries the two flags to the add-child screen. The map is filled once in the constructor and
   * changed only through the setters.
   */
  public static class ActionWhoNeedsCareToAddChildFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. Because it is raw, every put and get is
     * unchecked, which is why each method suppresses that warning. The key strings here are the
     * Bundle keys the destination reads.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionWhoNeedsCareToAddChildFragment(boolean isUrgent, boolean isMentalHealth) {
      this.arguments.put("isUrgent", isUrgent);
      this.arguments.put("isMentalHealth", isMentalHealth);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareToAddChildFragment setIsUrgent(boolean isUrgent) {
      this.arguments.put("isUrgent", isUrgent);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareToAddChildFragment setIsMentalHealth(boolean isMentalHealth) {
      this.arguments.put("isMentalHealth", isMentalHealth);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores this key, so the branch is taken. It is kept so that only
      // stored entries are written.
      if (arguments.containsKey("isUrgent")) {
        boolean isUrgent = (boolean) arguments.get("isUrgent");
        __result.putBoolean("isUrgent", isUrgent);
      }
      if (arguments.containsKey("isMentalHealth")) {
        boolean isMentalHealth = (boolean) arguments.get("isMentalHealth");
        __result.putBoolean("isMentalHealth", isMentalHealth);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsUrgent() {
      return (boolean) arguments.get("isUrgent");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsMentalHealth() {
      return (boolean) arguments.get("isMentalHealth");
    }

    @Override
    public int getActionId() {
      return R.id.action_whoNeedsCare_to_addChildFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionWhoNeedsCareToAddChildFragment that = (ActionWhoNeedsCareToAddChildFragment) object;
      // Key presence is compared first. Both sides have every key from their constructors, so in
      // practice this test passes and the value test below decides.
      if (arguments.containsKey("isUrgent") != that.arguments.containsKey("isUrgent")) {
        return false;
      }
      // Booleans are compared with !=, which is correct for primitives after unboxing.
      if (getIsUrgent() != that.getIsUrgent()) {
        return false;
      }
      if (arguments.containsKey("isMentalHealth") != that.arguments.containsKey("isMentalHealth")) {
        return false;
      }
      if (getIsMentalHealth() != that.getIsMentalHealth()) {
        return false;
      }
      // Redundant for two instances of one class, since the id is constant, but it keeps the rule
      // uniform across all the action types.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A flag contributes 1 or 0, so swapping the two flags changes the result. For example,
      // true/false gives 992 before the id step, while false/true gives 31*31+1 = 962.
      result = 31 * result + (getIsUrgent() ? 1 : 0);
      result = 31 * result + (getIsMentalHealth() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWhoNeedsCareToAddChildFragment(actionId=" + getActionId() + "){"
          + "isUrgent=" + getIsUrgent()
          + ", isMentalHealth=" + getIsMentalHealth()
          + "}";
    }
  }

  /**
   * Carries a person id and an urgency flag to the urgent-problems appointment screen.
   */
  public static class ActionWhoNeedsCareToAppointmentUrgentProblems implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionWhoNeedsCareToAppointmentUrgentProblems(int personId, boolean urgent) {
      // The snake-case key "person_id" is the name the destination reads. The getter and setter
      // names do not change it.
      this.arguments.put("person_id", personId);
      this.arguments.put("urgent", urgent);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareToAppointmentUrgentProblems setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareToAppointmentUrgentProblems setUrgent(boolean urgent) {
      this.arguments.put("urgent", urgent);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Writes the id with putInt and the flag with putBoolean, so the receiver must use getInt
      // and getBoolean on those keys.
      Bundle __result = new Bundle();
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __result.putInt("person_id", personId);
      }
      if (arguments.containsKey("urgent")) {
        boolean urgent = (boolean) arguments.get("urgent");
        __result.putBoolean("urgent", urgent);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      // Unboxes the Integer stored under "person_id". It is always present because the constructor
      // stores it.
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    public boolean getUrgent() {
      return (boolean) arguments.get("urgent");
    }

    @Override
    public int getActionId() {
      return R.id.action_whoNeedsCare_to_appointmentUrgentProblems;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionWhoNeedsCareToAppointmentUrgentProblems that = (ActionWhoNeedsCareToAppointmentUrgentProblems) object;
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      // Plain int comparison. Ids that differ only in sign are still unequal.
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("urgent") != that.arguments.containsKey("urgent")) {
        return false;
      }
      if (getUrgent() != that.getUrgent()) {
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
      // The person id is added in full, so large ids can wrap the int silently. That only affects
      // the spread of hash values, not equals. For example, id 5 with urgent true gives 1*31+5 =
      // 36, then 36*31+1 = 1117, then 1117*31 = 34627 plus the action id.
      result = 31 * result + getPersonId();
      result = 31 * result + (getUrgent() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWhoNeedsCareToAppointmentUrgentProblems(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", urgent=" + getUrgent()
          + "}";
    }
  }

  /**
   * Carries a person id and a non-null type string to the complaint picker.
   */
  public static class ActionWhoNeedsCareFragmentToComplaintPickerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionWhoNeedsCareFragmentToComplaintPickerFragment(int personId, @NonNull String type) {
      // Rejects null at construction, so getType can be marked @NonNull and the Bundle never holds
      // a null "type" from this path.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("person_id", personId);
      this.arguments.put("type", type);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToComplaintPickerFragment setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToComplaintPickerFragment setType(@NonNull String type) {
      // The setter repeats the constructor's check, so no later change can break the non-null rule
      // for type.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __result.putInt("person_id", personId);
      }
      if (arguments.containsKey("type")) {
        // The string goes into the Bundle as given, and putString makes no copy or check of its
        // content.
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      // Declared @NonNull because both ways of storing "type" reject null.
      return (String) arguments.get("type");
    }

    @Override
    public int getActionId() {
      return R.id.action_whoNeedsCareFragment_to_complaintPickerFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionWhoNeedsCareFragmentToComplaintPickerFragment that = (ActionWhoNeedsCareFragmentToComplaintPickerFragment) object;
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      // A null-safe equals on the strings. The null branch cannot be reached here, since type is
      // never null, but it keeps the comparison uniform.
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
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
      result = 31 * result + getPersonId();
      // Uses String.hashCode, so two actions with equal type text hash alike even when they hold
      // different string instances.
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWhoNeedsCareFragmentToComplaintPickerFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", type=" + getType()
          + "}";
    }
  }

  /**
   * Carries a person id, an optional Symptom and a type to the specialties screen.
   */
  public static class ActionWhoNeedsCareFragmentToSpecialtiesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionWhoNeedsCareFragmentToSpecialtiesFragment(int personId,
        @Nullable Symptom symptom, @NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("person_id", personId);
      // A null symptom is still stored as a key with a null value, so getArguments writes the key
      // and equals treats two null symptoms as equal.
      this.arguments.put("symptom", symptom);
      this.arguments.put("type", type);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToSpecialtiesFragment setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToSpecialtiesFragment setSymptom(@Nullable Symptom symptom) {
      this.arguments.put("symptom", symptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToSpecialtiesFragment setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __result.putInt("person_id", personId);
      }
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        // The branch is chosen from the declared class Symptom, not from the runtime object, so it
        // is fixed for a build. A null value always takes the parcelable path, because
        // Parcelable.class.cast(null) returns null without failing.
        if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
          __result.putParcelable("symptom", (Parcelable) Parcelable.class.cast(symptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __result.putSerializable("symptom", (Serializable) Serializable.class.cast(symptom));
        } else {
          // Reached only when Symptom is neither Parcelable nor Serializable and the value is
          // non-null. The whole getArguments call then fails instead of dropping the argument.
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Symptom getSymptom() {
      // Returns the same Symptom object that was stored, not the copy the Bundle may carry, and
      // may return null.
      return (Symptom) arguments.get("symptom");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @Override
    public int getActionId() {
      return R.id.action_whoNeedsCareFragment_to_specialtiesFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionWhoNeedsCareFragmentToSpecialtiesFragment that = (ActionWhoNeedsCareFragmentToSpecialtiesFragment) object;
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("symptom") != that.arguments.containsKey("symptom")) {
        return false;
      }
      // Symptom equality uses Symptom.equals. If that class does not override it, two separately
      // built symptoms compare by identity.
      if (getSymptom() != null ? !getSymptom().equals(that.getSymptom()) : that.getSymptom() != null) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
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
      result = 31 * result + getPersonId();
      // A null symptom contributes 0, so a null symptom and one whose hashCode is 0 hash alike.
      // equals still tells them apart.
      result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWhoNeedsCareFragmentToSpecialtiesFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", symptom=" + getSymptom()
          + ", type=" + getType()
          + "}";
    }
  }

  /**
   * Carries a required symptom category, an urgency flag and an id under "personalId" to the
   * symptoms bottom sheet.
   */
  public static class ActionWhoNeedsCareFragmentToFragmentSymptomsBottomSheet implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionWhoNeedsCareFragmentToFragmentSymptomsBottomSheet(
        @NonNull SymptomCategory category, boolean urgent, int personalId) {
      // The category is required. A null is refused here and in setCategory, so the value
      // getArguments writes under "category" is never null.
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
      this.arguments.put("urgent", urgent);
      // The key is "personalId", not "person_id". The receiving bottom sheet must use this exact
      // string.
      this.arguments.put("personalId", personalId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToFragmentSymptomsBottomSheet setCategory(
        @NonNull SymptomCategory category) {
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToFragmentSymptomsBottomSheet setUrgent(boolean urgent) {
      this.arguments.put("urgent", urgent);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToFragmentSymptomsBottomSheet setPersonalId(int personalId) {
      this.arguments.put("personalId", personalId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("category")) {
        SymptomCategory category = (SymptomCategory) arguments.get("category");
        // Same routing as the symptom arguments: Parcelable if SymptomCategory implements it, else
        // Serializable, else the call throws. Because the category is never null, the throw cannot
        // be skipped by a null value.
        if (Parcelable.class.isAssignableFrom(SymptomCategory.class) || category == null) {
          __result.putParcelable("category", (Parcelable) Parcelable.class.cast(category));
        } else if (Serializable.class.isAssignableFrom(SymptomCategory.class)) {
          __result.putSerializable("category", (Serializable) Serializable.class.cast(category));
        } else {
          throw new UnsupportedOperationException(SymptomCategory.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("urgent")) {
        boolean urgent = (boolean) arguments.get("urgent");
        __result.putBoolean("urgent", urgent);
      }
      if (arguments.containsKey("personalId")) {
        int personalId = (int) arguments.get("personalId");
        __result.putInt("personalId", personalId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SymptomCategory getCategory() {
      // Safe to mark @NonNull because both the constructor and setCategory reject null.
      return (SymptomCategory) arguments.get("category");
    }

    @SuppressWarnings("unchecked")
    public boolean getUrgent() {
      return (boolean) arguments.get("urgent");
    }

    @SuppressWarnings("unchecked")
    public int getPersonalId() {
      return (int) arguments.get("personalId");
    }

    @Override
    public int getActionId() {
      return R.id.action_whoNeedsCareFragment_to_fragmentSymptomsBottomSheet;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionWhoNeedsCareFragmentToFragmentSymptomsBottomSheet that = (ActionWhoNeedsCareFragmentToFragmentSymptomsBottomSheet) object;
      if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
        return false;
      }
      // Compares categories with SymptomCategory.equals. The null branch stays for uniformity,
      // although category is never null here.
      if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
        return false;
      }
      if (arguments.containsKey("urgent") != that.arguments.containsKey("urgent")) {
        return false;
      }
      if (getUrgent() != that.getUrgent()) {
        return false;
      }
      if (arguments.containsKey("personalId") != that.arguments.containsKey("personalId")) {
        return false;
      }
      if (getPersonalId() != that.getPersonalId()) {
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
      // Hash order follows equals order: category, then urgent as 1 or 0, then personalId, then
      // the action id. For example, a category hash of 0 with urgent false and personalId 2 gives
      // 31, then 961, then 29793, then 31*29793 plus the id.
      result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
      result = 31 * result + (getUrgent() ? 1 : 0);
      result = 31 * result + getPersonalId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWhoNeedsCareFragmentToFragmentSymptomsBottomSheet(actionId=" + getActionId() + "){"
          + "category=" + getCategory()
          + ", urgent=" + getUrgent()
          + ", personalId=" + getPersonalId()
          + "}";
    }
  }

  /**
   * Carries everything the providers list needs: a person id, optional symptom and specialty, a
   * required type, and the patient answers.
   */
  public static class ActionWhoNeedsCareFragmentToProvidersFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionWhoNeedsCareFragmentToProvidersFragment(int personId, @Nullable Symptom symptom,
        @Nullable Specialty specialty, @NonNull String type, @NonNull PatientAnswers patientAnswers) {
      // type is the only argument checked for null here. Every other object argument is stored as
      // it arrives.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("person_id", personId);
      this.arguments.put("symptom", symptom);
      // A null specialty keeps its key, so the receiver sees "specialty" present with a null value
      // rather than absent.
      this.arguments.put("specialty", specialty);
      this.arguments.put("type", type);
      // The patient answers are stored without a null check in this constructor or in
      // setPatientAnswers. Whatever the caller passes reaches getArguments.
      this.arguments.put("patientAnswers", patientAnswers);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToProvidersFragment setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToProvidersFragment setSymptom(@Nullable Symptom symptom) {
      this.arguments.put("symptom", symptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToProvidersFragment setSpecialty(
        @Nullable Specialty specialty) {
      this.arguments.put("specialty", specialty);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToProvidersFragment setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToProvidersFragment setPatientAnswers(
        @NonNull PatientAnswers patientAnswers) {
      // Overwrites the stored answers and returns this for chaining. The value is stored as given,
      // like in the constructor.
      this.arguments.put("patientAnswers", patientAnswers);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __result.putInt("person_id", personId);
      }
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
          __result.putParcelable("symptom", (Parcelable) Parcelable.class.cast(symptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __result.putSerializable("symptom", (Serializable) Serializable.class.cast(symptom));
        } else {
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Specialty goes through the same declared-type test as Symptom. The first class that is
      // neither Parcelable nor Serializable makes the whole call throw, before the later entries
      // are written.
      if (arguments.containsKey("specialty")) {
        Specialty specialty = (Specialty) arguments.get("specialty");
        if (Parcelable.class.isAssignableFrom(Specialty.class) || specialty == null) {
          __result.putParcelable("specialty", (Parcelable) Parcelable.class.cast(specialty));
        } else if (Serializable.class.isAssignableFrom(Specialty.class)) {
          __result.putSerializable("specialty", (Serializable) Serializable.class.cast(specialty));
        } else {
          throw new UnsupportedOperationException(Specialty.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      if (arguments.containsKey("patientAnswers")) {
        PatientAnswers patientAnswers = (PatientAnswers) arguments.get("patientAnswers");
        // Runs last, after person_id, symptom, specialty and type are already in the Bundle. If
        // PatientAnswers fits neither interface, the exception still discards that partly filled
        // Bundle, because it is never returned.
        if (Parcelable.class.isAssignableFrom(PatientAnswers.class) || patientAnswers == null) {
          __result.putParcelable("patientAnswers", (Parcelable) Parcelable.class.cast(patientAnswers));
        } else if (Serializable.class.isAssignableFrom(PatientAnswers.class)) {
          __result.putSerializable("patientAnswers", (Serializable) Serializable.class.cast(patientAnswers));
        } else {
          throw new UnsupportedOperationException(PatientAnswers.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Specialty getSpecialty() {
      return (Specialty) arguments.get("specialty");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PatientAnswers getPatientAnswers() {
      // Returns the stored object directly. The @NonNull mark rests on callers passing a value,
      // because no check here enforces it.
      return (PatientAnswers) arguments.get("patientAnswers");
    }

    @Override
    public int getActionId() {
      return R.id.action_whoNeedsCareFragment_to_providersFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionWhoNeedsCareFragmentToProvidersFragment that = (ActionWhoNeedsCareFragmentToProvidersFragment) object;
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
      if (arguments.containsKey("specialty") != that.arguments.containsKey("specialty")) {
        return false;
      }
      if (getSpecialty() != null ? !getSpecialty().equals(that.getSpecialty()) : that.getSpecialty() != null) {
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
      // Answers are compared through PatientAnswers.equals, and a null on both sides counts as
      // equal.
      if (getPatientAnswers() != null ? !getPatientAnswers().equals(that.getPatientAnswers()) : that.getPatientAnswers() != null) {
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
      result = 31 * result + getPersonId();
      result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
      result = 31 * result + (getSpecialty() != null ? getSpecialty().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      // Each of the four object arguments adds its own hash, or 0 when null. The result therefore
      // changes when any of them changes through a setter.
      result = 31 * result + (getPatientAnswers() != null ? getPatientAnswers().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWhoNeedsCareFragmentToProvidersFragment(actionId=" + getActionId() + "){"
          + "personId=" + getPersonId()
          + ", symptom=" + getSymptom()
          + ", specialty=" + getSpecialty()
          + ", type=" + getType()
          + ", patientAnswers=" + getPatientAnswers()
          + "}";
    }
  }

  /**
   * Carries an id, a person id, a symptom text and an optional Symptom object to the emergency
   * screen.
   */
  public static class ActionWhoNeedsCareFragmentToEmergency implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionWhoNeedsCareFragmentToEmergency(int id, int personId, @NonNull String symptom,
        @Nullable Symptom problemSymptom) {
      // Only the String symptom is required. The object under "problem_symptom" may be null and is
      // stored anyway.
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("id", id);
      this.arguments.put("person_id", personId);
      // The key "symptom" holds a String here. A receiver that reads it as a parcelable Symptom,
      // the way the specialty and provider screens do, gets the wrong type.
      this.arguments.put("symptom", symptom);
      // The Symptom object is kept under the snake-case key "problem_symptom" and is written to
      // the Bundle through the parcelable or serializable route.
      this.arguments.put("problem_symptom", problemSymptom);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToEmergency setId(int id) {
      this.arguments.put("id", id);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToEmergency setPersonId(int personId) {
      this.arguments.put("person_id", personId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToEmergency setSymptom(@NonNull String symptom) {
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionWhoNeedsCareFragmentToEmergency setProblemSymptom(@Nullable Symptom problemSymptom) {
      this.arguments.put("problem_symptom", problemSymptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        int id = (int) arguments.get("id");
        __result.putInt("id", id);
      }
      if (arguments.containsKey("person_id")) {
        int personId = (int) arguments.get("person_id");
        __result.putInt("person_id", personId);
      }
      if (arguments.containsKey("symptom")) {
        // Written with putString, so the destination reads "symptom" with getString. This matches
        // the @NonNull String getter below.
        String symptom = (String) arguments.get("symptom");
        __result.putString("symptom", symptom);
      }
      if (arguments.containsKey("problem_symptom")) {
        Symptom problemSymptom = (Symptom) arguments.get("problem_symptom");
        // A null problem symptom is written as a null parcelable, so the key still appears in the
        // Bundle. A non-null one follows the declared-type test for Symptom.
        if (Parcelable.class.isAssignableFrom(Symptom.class) || problemSymptom == null) {
          __result.putParcelable("problem_symptom", (Parcelable) Parcelable.class.cast(problemSymptom));
        } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
          __result.putSerializable("problem_symptom", (Serializable) Serializable.class.cast(problemSymptom));
        } else {
          throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getId() {
      return (int) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public int getPersonId() {
      return (int) arguments.get("person_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSymptom() {
      // Returns the required text, which is never null because both the constructor and setSymptom
      // reject null.
      return (String) arguments.get("symptom");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Symptom getProblemSymptom() {
      return (Symptom) arguments.get("problem_symptom");
    }

    @Override
    public int getActionId() {
      return R.id.action_whoNeedsCareFragment_to_emergency;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionWhoNeedsCareFragmentToEmergency that = (ActionWhoNeedsCareFragmentToEmergency) object;
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      if (getId() != that.getId()) {
        return false;
      }
      if (arguments.containsKey("person_id") != that.arguments.containsKey("person_id")) {
        return false;
      }
      if (getPersonId() != that.getPersonId()) {
        return false;
      }
      if (arguments.containsKey("symptom") != that.arguments.containsKey("symptom")) {
        return false;
      }
      // Compares the symptom texts by String.equals, so the same text in two instances is equal.
      if (getSymptom() != null ? !getSymptom().equals(that.getSymptom()) : that.getSymptom() != null) {
        return false;
      }
      if (arguments.containsKey("problem_symptom") != that.arguments.containsKey("problem_symptom")) {
        return false;
      }
      if (getProblemSymptom() != null ? !getProblemSymptom().equals(that.getProblemSymptom()) : that.getProblemSymptom() != null) {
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
      // The hash folds in, in order: id, person id, symptom text, problem symptom and action id.
      // For example, id 1 and person id 2 give 1*31+1 = 32, then 32*31+2 = 994, before the
      // remaining terms are added.
      result = 31 * result + getId();
      result = 31 * result + getPersonId();
      result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
      result = 31 * result + (getProblemSymptom() != null ? getProblemSymptom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWhoNeedsCareFragmentToEmergency(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + ", personId=" + getPersonId()
          + ", symptom=" + getSymptom()
          + ", problemSymptom=" + getProblemSymptom()
          + "}";
    }
  }
}
