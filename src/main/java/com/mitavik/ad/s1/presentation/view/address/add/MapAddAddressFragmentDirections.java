/*
 * Supplies the navigation actions that can be started from the map address screen. The one action
 * defined here, to the address form, is an object that holds four arguments in a HashMap.
 * getArguments turns that map into a Bundle, and getActionId pairs the Bundle with the action's
 * resource id. The remaining static methods only forward to NavGraphOrderDirections, so the global
 * actions of that graph can be reached from here. Every factory returns a NavDirections that can
 * be handed to a NavController, which reads the id and the Bundle.
 */
package com.mitavik.ad.s1.presentation.view.address.add;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.google.android.gms.maps.model.LatLng;
import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.NavGraphOrderDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.address.Address;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class MapAddAddressFragmentDirections {
  /**
   * No instances are created; the class serves only as a holder for its static factory methods.
   */
  private MapAddAddressFragmentDirections() {
  }

  @NonNull
  public static ActionMapAddAddressFragmentToAddAddressFormFragment actionMapAddAddressFragmentToAddAddressFormFragment(
      @NonNull String address_line2, @NonNull LatLng latLng, boolean editAddress,
      @NonNull Address addressInfo) {
    // Performs no checks itself; the private constructor rejects a null string, LatLng or Address
    // with IllegalArgumentException.
    return new ActionMapAddAddressFragmentToAddAddressFormFragment(address_line2, latLng, editAddress, addressInfo);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(
      int personId, @NonNull Doctor provider, @NonNull String type,
      @NonNull Symptom symptom, @NonNull PatientAnswers patientAnswers, int initialAppointmentId) {
    // Global actions pass straight through: the returned objects are NavGraphDirections types
    // built by NavGraphOrderDirections, and these wrappers add no validation or defaults of their
    // own.
    return NavGraphOrderDirections.actionGlobalDateTimeDialog(personId, provider, type, symptom, patientAnswers, initialAppointmentId);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @NonNull String birthday, @NonNull String gender, @NonNull String firstName,
      @NonNull String lastName, @NonNull String civilId) {
    return NavGraphOrderDirections.actionGlobalNavGraphScaning(birthday, gender, firstName, lastName, civilId);
  }

  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    // Actions that take no arguments come back as plain NavDirections.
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
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean isUrgent,
      boolean isMentalHealth) {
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

  public static class ActionMapAddAddressFragmentToAddAddressFormFragment implements NavDirections {
    /**
     * Keys are the destination's argument names, which differ from the Java names here: the flag
     * is stored under "edit_address" and the address under "address_info".
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the static factory. Arguments are stored in parameter
     * order, and a null throws before any later argument is stored.
     */
    private ActionMapAddAddressFragmentToAddAddressFormFragment(
        @NonNull String address_line2, @NonNull LatLng latLng, boolean editAddress,
        @NonNull Address addressInfo) {
      if (address_line2 == null) {
        throw new IllegalArgumentException("Argument \"address_line2\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_line2", address_line2);
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
      this.arguments.put("edit_address", editAddress);
      if (addressInfo == null) {
        throw new IllegalArgumentException("Argument \"address_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_info", addressInfo);
    }

    /**
     * Setters return this so calls can chain. Each one replaces a single map entry and keeps the
     * constructor's non-null rule.
     */
    @NonNull
    public ActionMapAddAddressFragmentToAddAddressFormFragment setAddressLine2(
        @NonNull String address_line2) {
      if (address_line2 == null) {
        throw new IllegalArgumentException("Argument \"address_line2\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_line2", address_line2);
      return this;
    }

    @NonNull
    public ActionMapAddAddressFragmentToAddAddressFormFragment setLatLng(
        @NonNull LatLng latLng) {
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
      return this;
    }

    @NonNull
    public ActionMapAddAddressFragmentToAddAddressFormFragment setEditAddress(boolean editAddress) {
      // No null check is needed here because the parameter is a primitive boolean.
      this.arguments.put("edit_address", editAddress);
      return this;
    }

    @NonNull
    public ActionMapAddAddressFragmentToAddAddressFormFragment setAddressInfo(
        @NonNull Address addressInfo) {
      if (addressInfo == null) {
        throw new IllegalArgumentException("Argument \"address_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_info", addressInfo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on every call, so values changed through setters after one call show
      // up only in later calls.
      Bundle __result = new Bundle();
      if (arguments.containsKey("address_line2")) {
        String address_line2 = (String) arguments.get("address_line2");
        __result.putString("address_line2", address_line2);
      }
      if (arguments.containsKey("latLng")) {
        LatLng latLng = (LatLng) arguments.get("latLng");
        // Parcelable is preferred over Serializable when a class supports both. A null value also
        // takes the Parcelable branch, since casting null succeeds.
        if (Parcelable.class.isAssignableFrom(LatLng.class) || latLng == null) {
          __result.putParcelable("latLng", (Parcelable) Parcelable.class.cast(latLng));
        } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
          __result.putSerializable("latLng", (Serializable) Serializable.class.cast(latLng));
        } else {
          throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("edit_address")) {
        boolean editAddress = (boolean) arguments.get("edit_address");
        __result.putBoolean("edit_address", editAddress);
      }
      if (arguments.containsKey("address_info")) {
        Address addressInfo = (Address) arguments.get("address_info");
        if (Parcelable.class.isAssignableFrom(Address.class) || addressInfo == null) {
          __result.putParcelable("address_info", (Parcelable) Parcelable.class.cast(addressInfo));
        } else if (Serializable.class.isAssignableFrom(Address.class)) {
          __result.putSerializable("address_info", (Serializable) Serializable.class.cast(addressInfo));
        } else {
          throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the action from the map screen to the address form, as declared in the
      // navigation graph.
      return R.id.action_mapAddAddressFragment_to_addAddressFormFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAddressLine2() {
      return (String) arguments.get("address_line2");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LatLng getLatLng() {
      return (LatLng) arguments.get("latLng");
    }

    public boolean getEditAddress() {
      // The constructor always stores "edit_address", and no code removes it, so the unboxing here
      // has a value.
      return (boolean) arguments.get("edit_address");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Address getAddressInfo() {
      return (Address) arguments.get("address_info");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMapAddAddressFragmentToAddAddressFormFragment that = (ActionMapAddAddressFragmentToAddAddressFormFragment) object;
      // Equality covers all four arguments plus the action id, so two separately built actions
      // with the same values compare equal.
      if (arguments.containsKey("address_line2") != that.arguments.containsKey("address_line2")) {
        return false;
      }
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses the same field order as equals, with the action id folded in last. For example, with
      // all objects hashing to 0, edit false and an id of 5, the result goes 1 → 31 → 961 → 29791
      // → 923521 → 28629156.
      int result = 1;
      result = 31 * result + (getAddressLine2() != null ? getAddressLine2().hashCode() : 0);
      result = 31 * result + (getLatLng() != null ? getLatLng().hashCode() : 0);
      result = 31 * result + (getEditAddress() ? 1 : 0);
      result = 31 * result + (getAddressInfo() != null ? getAddressInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id is printed ahead of the argument values, which makes log lines show the
      // target action first.
      return "ActionMapAddAddressFragmentToAddAddressFormFragment(actionId=" + getActionId() + "){"
          + "addressLine2=" + getAddressLine2()
          + ", latLng=" + getLatLng()
          + ", editAddress=" + getEditAddress()
          + ", addressInfo=" + getAddressInfo()
          + "}";
    }
  }
}
