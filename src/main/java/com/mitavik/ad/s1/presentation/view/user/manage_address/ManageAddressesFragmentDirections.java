/*
 * Builds the navigation directions used to leave the address-management screen. Two nested types
 * carry arguments to the map screen and to the address form. Each one stores its values in a map
 * keyed by the argument name and rejects null object arguments both in its constructor and in its
 * setters. It packs those values into a fresh Bundle whenever getArguments is called. The
 * remaining static methods pass their parameters straight to NavGraphProfileDirections and return
 * its result unchanged. Equality and hashing combine every argument with the action id, so two
 * instances match only when they would navigate the same way with the same data.
 */
package com.mitavik.ad.s1.presentation.view.user.manage_address;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.google.android.gms.maps.model.LatLng;
import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphProfileDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.address.Address;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class ManageAddressesFragmentDirections {
  /**
   * The constructor is private, so callers obtain directions only through the static factories.
   */
  private ManageAddressesFragmentDirections() {
  }

  /**
   * The private constructor does the checks for this factory, so a null latLng or address_info
   * throws IllegalArgumentException before any direction object exists.
   */
  public static ActionManageAddressFragmentMapAddAddressFragment actionManageAddressFragmentMapAddAddressFragment(
      boolean isEdit, @NonNull LatLng latLng, @NonNull Address address_info) {
    return new ActionManageAddressFragmentMapAddAddressFragment(isEdit, latLng, address_info);
  }

  /**
   * Arguments go to the constructor in the same order they arrive. A null address_line2, latLng or
   * address_info throws IllegalArgumentException, while edit_address is a primitive and cannot be
   * null.
   */
  public static ActionManageAddressFragmentToAddAddressFormFragment actionManageAddressFragmentToAddAddressFormFragment(
      @NonNull String address_line2, @NonNull LatLng latLng, boolean edit_address,
      @NonNull Address address_info) {
    return new ActionManageAddressFragmentToAddAddressFormFragment(address_line2, latLng, edit_address, address_info);
  }

  /**
   * Returns the date-time dialog action built by the profile graph, typed as
   * NavGraphDirections.ActionGlobalDateTimeDialog. Only symptom and patientAnswers are declared
   * nullable, so callers may leave those two unset.
   */
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @NonNull Doctor provider, @NonNull String type, @Nullable Symptom symptom,
      @Nullable PatientAnswers patientAnswers, int initialAppointmentId) {
    return NavGraphProfileDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  /**
   * All five strings are declared non-null and are forwarded in the same order to the profile
   * graph's scanning action.
   */
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String firstName, @NonNull String lastName,
      @NonNull String civilId) {
    return NavGraphProfileDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * This method and the other no-argument actions below return the profile graph's NavDirections
   * unchanged and add no data of their own.
   */
  public static NavDirections actionGlobalSecureFragment() {
    return NavGraphProfileDirections.actionGlobalSecureFragment();
  }

  public static NavDirections actionGlobalChat() {
    return NavGraphProfileDirections.actionGlobalChat();
  }

  /**
   * The url is forwarded unchanged, and the returned object is whatever the profile graph builds
   * for it.
   */
  public static NavGraphDirections.OpenWebView openWebView(@NonNull String url) {
    return NavGraphProfileDirections.openWebView(url);
  }

  /**
   * personId is passed through exactly as received, and no checks are made here.
   */
  public static NavGraphDirections.OpenConsultations openConsultations(
      @IdRes int personId) {
    return NavGraphProfileDirections.openConsultations(personId);
  }

  /**
   * Both flags are forwarded in order, isUrgent first and isMentalHealth second, so swapping them
   * at a call site changes the destination's behaviour.
   */
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
    return NavGraphProfileDirections.openWhoNeedsCare(isUrgent, isMentalHealth);
  }

  public static NavDirections openHome() {
    return NavGraphProfileDirections.openHome();
  }

  public static NavDirections actionGlobalNoNetworkFragment() {
    return NavGraphProfileDirections.actionGlobalNoNetworkFragment();
  }

  public static NavDirections actionGlobalWaitingFragment() {
    return NavGraphProfileDirections.actionGlobalWaitingFragment();
  }

  /**
   * Carries the four arguments for the address form. The constructor stores all four keys, so
   * every key is present for the object's whole life.
   */
  public static class ActionManageAddressFragmentToAddAddressFormFragment implements NavDirections {
    /**
     * This is a raw map from argument name to value. Each key is the same string that getArguments
     * writes into the Bundle. The boolean is stored boxed, and each setter overwrites the previous
     * value.
     */
    private final HashMap arguments = new HashMap();

    private ActionManageAddressFragmentToAddAddressFormFragment(@NonNull String address_line2,
        @NonNull LatLng latLng, boolean edit_address, @NonNull Address address_info) {
      // Each object argument is checked just before it is stored. A null causes the constructor to
      // throw, so no partly filled instance ever escapes.
      if (address_line2 == null) {
        throw new IllegalArgumentException("Argument \"address_line2\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_line2", address_line2);
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
      // The primitive is autoboxed into the map, and it needs no null check.
      this.arguments.put("edit_address", edit_address);
      if (address_info == null) {
        throw new IllegalArgumentException("Argument \"address_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_info", address_info);
    }

    /**
     * Each setter returns this so that calls can be chained. They enforce the same non-null rule
     * as the constructor, so a later getter never sees null.
     */
    public ActionManageAddressFragmentToAddAddressFormFragment setAddressLine2(
        @NonNull String address_line2) {
      if (address_line2 == null) {
        throw new IllegalArgumentException("Argument \"address_line2\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_line2", address_line2);
      return this;
    }

    public ActionManageAddressFragmentToAddAddressFormFragment setLatLng(@NonNull LatLng latLng) {
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
      return this;
    }

    public ActionManageAddressFragmentToAddAddressFormFragment setEditAddress(boolean edit_address) {
      this.arguments.put("edit_address", edit_address);
      return this;
    }

    public ActionManageAddressFragmentToAddAddressFormFragment setAddressInfo(
        @NonNull Address address_info) {
      if (address_info == null) {
        throw new IllegalArgumentException("Argument \"address_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_info", address_info);
      return this;
    }

    /**
     * Builds a new Bundle on every call and copies only the keys present in the map. Changing the
     * Bundle afterwards has no effect on this object.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("address_line2")) {
        String address_line2 = (String) arguments.get("address_line2");
        __result.putString("address_line2", address_line2);
      }
      if (arguments.containsKey("latLng")) {
        LatLng latLng = (LatLng) arguments.get("latLng");
        // The branch is chosen at runtime from the declared class. Parcelable types go through
        // putParcelable, and a null value also takes that path whatever the type is. Otherwise a
        // Serializable type is stored with putSerializable. Any other type throws
        // UnsupportedOperationException when arguments are read, not at construction.
        if (Parcelable.class.isAssignableFrom(LatLng.class) || latLng == null) {
          __result.putParcelable("latLng", (Parcelable) Parcelable.class.cast(latLng));
        } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
          __result.putSerializable("latLng", (Serializable) Serializable.class.cast(latLng));
        } else {
          throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("edit_address")) {
        // The cast unboxes the stored Boolean. This is safe here because the constructor always
        // stores this key.
        boolean edit_address = (boolean) arguments.get("edit_address");
        __result.putBoolean("edit_address", edit_address);
      }
      if (arguments.containsKey("address_info")) {
        Address address_info = (Address) arguments.get("address_info");
        // Follows the same Parcelable, then Serializable, then exception order as latLng, checked
        // against Address.
        if (Parcelable.class.isAssignableFrom(Address.class) || address_info == null) {
          __result.putParcelable("address_info", (Parcelable) Parcelable.class.cast(address_info));
        } else if (Serializable.class.isAssignableFrom(Address.class)) {
          __result.putSerializable("address_info", (Serializable) Serializable.class.cast(address_info));
        } else {
          throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    /**
     * The getters read straight from the map and cast the value. The non-null checks on
     * construction and on setting mean these three object getters return non-null values.
     */
    @NonNull
    public String getAddressLine2() {
      return (String) arguments.get("address_line2");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public LatLng getLatLng() {
      return (LatLng) arguments.get("latLng");
    }

    /**
     * Unboxes the stored flag. The key is written by the constructor, so the lookup always finds a
     * value.
     */
    public boolean getEditAddress() {
      return (boolean) arguments.get("edit_address");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Address getAddressInfo() {
      return (Address) arguments.get("address_info");
    }

    /**
     * For each argument, the method first compares whether the key is present on both sides and
     * then compares the values null-safely. It finishes with the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionManageAddressFragmentToAddAddressFormFragment that = (ActionManageAddressFragmentToAddAddressFormFragment) object;
      if (arguments.containsKey("address_line2") != that.arguments.containsKey("address_line2")) {
        return false;
      }
      // The value is compared with equals when it is non-null on this side. Otherwise the method
      // requires that the other side be null as well.
      if (getAddressLine2() != null ? !getAddressLine2().equals(that.getAddressLine2()) : that.getAddressLine2() != null) {
        return false;
      }
      if (arguments.containsKey("latLng") != that.arguments.containsKey("latLng")) {
        return false;
      }
      if (getLatLng() != null ? !getLatLng().equals(that.getLatLng()) : that.getLatLng() != null) {
        return false;
      }
      if (arguments.containsKey("edit_address") != that.arguments.containsKey("edit_address")) {
        return false;
      }
      if (getEditAddress() != that.getEditAddress()) {
        return false;
      }
      if (arguments.containsKey("address_info") != that.arguments.containsKey("address_info")) {
        return false;
      }
      if (getAddressInfo() != null ? !getAddressInfo().equals(that.getAddressInfo()) : that.getAddressInfo() != null) {
        return false;
      }
      // The action id is part of equality, so an instance of another NavDirections type with the
      // same arguments never matches.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds the values in argument order with a multiplier of 31, starting from 1. For example, if
     * every object hash were 0 and the flag false, the result would be 1→31→961→29791→923521, then
     * 31×923521 = 28629151 plus the action id. Overflow wraps silently in int arithmetic.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAddressLine2() != null ? getAddressLine2().hashCode() : 0);
      result = 31 * result + (getLatLng() != null ? getLatLng().hashCode() : 0);
      result = 31 * result + (getEditAddress() ? 1 : 0);
      result = 31 * result + (getAddressInfo() != null ? getAddressInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * The output lists the action id followed by each argument through its getter, so it shows
     * exactly what getArguments would carry.
     */
    @Override
    public String toString() {
      return "ActionManageAddressFragmentToAddAddressFormFragment(actionId=" + getActionId() + "){"
          + "addressLine2=" + getAddressLine2()
          + ", latLng=" + getLatLng()
          + ", editAddress=" + getEditAddress()
          + ", addressInfo=" + getAddressInfo()
          + "}";
    }

    /**
     * This resource id is the same for every instance and is used by equals, hashCode and
     * toString.
     */
    @Override
    public int getActionId() {
      return R.id.action_manageAddressFragment_to_addAddressFormFragment;
    }
  }

  /**
   * Carries the three arguments for the map screen, using the same map, checks and Bundle packing
   * as the form class above.
   */
  public static class ActionManageAddressFragmentMapAddAddressFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionManageAddressFragmentMapAddAddressFragment(boolean isEdit,
        @NonNull LatLng latLng, @NonNull Address address_info) {
      // isEdit is a primitive and needs no check, so it is stored first. Afterwards the two object
      // arguments are checked and stored one at a time.
      this.arguments.put("isEdit", isEdit);
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
      if (address_info == null) {
        throw new IllegalArgumentException("Argument \"address_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_info", address_info);
    }

    /**
     * Overwrites the flag and returns this for chaining. No validation is possible or needed for a
     * boolean.
     */
    public ActionManageAddressFragmentMapAddAddressFragment setIsEdit(boolean isEdit) {
      this.arguments.put("isEdit", isEdit);
      return this;
    }

    public ActionManageAddressFragmentMapAddAddressFragment setLatLng(@NonNull LatLng latLng) {
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
      return this;
    }

    public ActionManageAddressFragmentMapAddAddressFragment setAddressInfo(
        @NonNull Address address_info) {
      if (address_info == null) {
        throw new IllegalArgumentException("Argument \"address_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_info", address_info);
      return this;
    }

    /**
     * Copies each present key into a new Bundle, in the order isEdit, latLng, address_info. Each
     * Bundle key matches its map key.
     */
    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isEdit")) {
        boolean isEdit = (boolean) arguments.get("isEdit");
        __result.putBoolean("isEdit", isEdit);
      }
      if (arguments.containsKey("latLng")) {
        LatLng latLng = (LatLng) arguments.get("latLng");
        // A Parcelable type, or a null value, uses putParcelable. A Serializable type falls back
        // to putSerializable, and anything else throws when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(LatLng.class) || latLng == null) {
          __result.putParcelable("latLng", (Parcelable) Parcelable.class.cast(latLng));
        } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
          __result.putSerializable("latLng", (Serializable) Serializable.class.cast(latLng));
        } else {
          throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("address_info")) {
        Address address_info = (Address) arguments.get("address_info");
        if (Parcelable.class.isAssignableFrom(Address.class) || address_info == null) {
          __result.putParcelable("address_info", (Parcelable) Parcelable.class.cast(address_info));
        } else if (Serializable.class.isAssignableFrom(Address.class)) {
          __result.putSerializable("address_info", (Serializable) Serializable.class.cast(address_info));
        } else {
          throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    /**
     * Unboxes the stored flag. The key is always present because the constructor writes it.
     */
    public boolean getIsEdit() {
      return (boolean) arguments.get("isEdit");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public LatLng getLatLng() {
      return (LatLng) arguments.get("latLng");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Address getAddressInfo() {
      return (Address) arguments.get("address_info");
    }

    /**
     * Compares key presence and values for isEdit, latLng and address_info in that order, then
     * compares the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionManageAddressFragmentMapAddAddressFragment that = (ActionManageAddressFragmentMapAddAddressFragment) object;
      if (arguments.containsKey("isEdit") != that.arguments.containsKey("isEdit")) {
        return false;
      }
      if (getIsEdit() != that.getIsEdit()) {
        return false;
      }
      if (arguments.containsKey("latLng") != that.arguments.containsKey("latLng")) {
        return false;
      }
      if (getLatLng() != null ? !getLatLng().equals(that.getLatLng()) : that.getLatLng() != null) {
        return false;
      }
      if (arguments.containsKey("address_info") != that.arguments.containsKey("address_info")) {
        return false;
      }
      if (getAddressInfo() != null ? !getAddressInfo().equals(that.getAddressInfo()) : that.getAddressInfo() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Uses the same 31-based fold as the form class. For example, with isEdit true and both object
     * hashes 0, the steps are 1→32→992→30752, and the result is 31×30752 = 953312 plus the action
     * id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIsEdit() ? 1 : 0);
      result = 31 * result + (getLatLng() != null ? getLatLng().hashCode() : 0);
      result = 31 * result + (getAddressInfo() != null ? getAddressInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionManageAddressFragmentMapAddAddressFragment(actionId=" + getActionId() + "){"
          + "isEdit=" + getIsEdit()
          + ", latLng=" + getLatLng()
          + ", addressInfo=" + getAddressInfo()
          + "}";
    }

    /**
     * This action id differs from the form class's id, so instances of the two classes never
     * compare equal.
     */
    @Override
    public int getActionId() {
      return R.id.action_manageAddressFragment_mapAddAddressFragment;
    }
  }
}
