/*
 * Supplies the navigation actions available from the delivery details screen as NavDirections
 * objects, each pairing an action id with a Bundle of arguments that a NavController consumes when
 * navigating. One nested action carries the edit flag, map position and address to the map
 * add-address screen. It validates its non-null arguments in the constructor and setters, keeps
 * them in a map, and converts them to a Bundle only when getArguments is called. The remaining
 * static methods are global actions that hand their arguments unchanged to NavGraphOrderDirections
 * and return what it builds.
 */
package com.mitavik.ad.s1.presentation.view.address.medicationdelivery;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.google.android.gms.maps.model.LatLng;
import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.address.Address;
import com.mitavik.ad.s1.domain.models.doctor.Doctor;
import com.mitavik.ad.s1.domain.models.symptoms.PatientAnswers;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class DeliveryDetailsFragmentDirections {
  /**
   * Private constructor: the class is used only through its static factory methods.
   */
  private DeliveryDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionDeliveryDetailsFragmentMapAddAddressFragment actionDeliveryDetailsFragmentMapAddAddressFragment(
      boolean isEdit, @NonNull LatLng latLng, @NonNull Address addressInfo) {
    // A null latLng or addressInfo is rejected by the nested constructor with
    // IllegalArgumentException, before the object ever reaches navigate.
    return new ActionDeliveryDetailsFragmentMapAddAddressFragment(isEdit, latLng
        , addressInfo);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalDateTimeDialog actionGlobalDateTimeDialog(int orderID,
      @Nullable Doctor doctor, @Nullable String url, @Nullable Symptom symptoms,
      @NonNull PatientAnswers patientAnswers, int onPayment) {
    // Arguments keep their positions; doctor, url and symptoms may be null, while patientAnswers
    // is declared non-null.
    return com.mitavik.ad.s1.NavGraphOrderDirections.actionGlobalDateTimeDialog(orderID, doctor
        , url, symptoms, patientAnswers, onPayment);
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalNavGraphScaning actionGlobalNavGraphScaning(
      @Nullable String qrURL, @Nullable String paymentStatus, @Nullable String doctorsPrice,
      @Nullable String telemedicinePrice, @Nullable String medicinePrice) {
    // All five String arguments are nullable and are forwarded in the same order.
    return com.mitavik.ad.s1.NavGraphOrderDirections.actionGlobalNavGraphScaning(qrURL
        , paymentStatus, doctorsPrice, telemedicinePrice, medicinePrice);
  }

  /**
   * No-argument global actions forward directly; the destination and any bundle come from
   * NavGraphOrderDirections.
   */
  @NonNull
  public static NavDirections actionGlobalSecureFragment() {
    return com.mitavik.ad.s1.NavGraphOrderDirections.actionGlobalSecureFragment();
  }

  @NonNull
  public static NavDirections actionGlobalChat() {
    return com.mitavik.ad.s1.NavGraphOrderDirections.actionGlobalChat();
  }

  @NonNull
  public static NavGraphDirections.OpenWebView openWebView(@Nullable String url) {
    return com.mitavik.ad.s1.NavGraphOrderDirections.openWebView(url);
  }

  @NonNull
  public static NavGraphDirections.OpenConsultations openConsultations(int message) {
    return com.mitavik.ad.s1.NavGraphOrderDirections.openConsultations(message);
  }

  @NonNull
  public static NavGraphDirections.OpenWhoNeedsCare openWhoNeedsCare(boolean coding, boolean medicalFile) {
    return com.mitavik.ad.s1.NavGraphOrderDirections.openWhoNeedsCare(coding, medicalFile);
  }

  @NonNull
  public static NavDirections openHome() {
    return com.mitavik.ad.s1.NavGraphOrderDirections.openHome();
  }

  @NonNull
  public static NavDirections actionGlobalNoNetworkFragment() {
    return com.mitavik.ad.s1.NavGraphOrderDirections.actionGlobalNoNetworkFragment();
  }

  @NonNull
  public static NavDirections actionGlobalWaitingFragment() {
    return com.mitavik.ad.s1.NavGraphOrderDirections.actionGlobalWaitingFragment();
  }

  public static class ActionDeliveryDetailsFragmentMapAddAddressFragment implements NavDirections {
    /**
     * Backing store keyed by the bundle names. The constructor writes every key, so all three
     * arguments are present from the start and getArguments emits all of them.
     */
    private final HashMap arguments = new HashMap();

    private ActionDeliveryDetailsFragmentMapAddAddressFragment(boolean isEdit,
        @NonNull LatLng latLng, @NonNull Address addressInfo) {
      // Keys must match the names the destination reads. The address is stored as "address_info",
      // while its accessors use the camel-case name addressInfo.
      this.arguments.put("isEdit", isEdit);
      // These checks run because @NonNull is only an annotation. A null here throws before the
      // object is returned, so a half-filled action never escapes.
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
      if (addressInfo == null) {
        throw new IllegalArgumentException("Argument \"address_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_info", addressInfo);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDeliveryDetailsFragmentMapAddAddressFragment setIsEdit(boolean isEdit) {
      // Setters replace the stored value and return this, so calls can be chained before the
      // object is passed to navigate.
      this.arguments.put("isEdit", isEdit);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDeliveryDetailsFragmentMapAddAddressFragment setLatLng(
        @NonNull LatLng latLng) {
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDeliveryDetailsFragmentMapAddAddressFragment setAddressInfo(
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
      // Builds a fresh Bundle on each call, so changes made through setters after an earlier call
      // appear in the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isEdit")) {
        boolean isEdit = (boolean) arguments.get("isEdit");
        __result.putBoolean("isEdit", isEdit);
      }
      if (arguments.containsKey("latLng")) {
        LatLng latLng = (LatLng) arguments.get("latLng");
        // The type test is on the declared class, not on the value. LatLng from the Maps library
        // implements Parcelable, so this branch is taken. A null value also takes it, since
        // casting null always succeeds.
        if (Parcelable.class.isAssignableFrom(LatLng.class) || latLng == null) {
          __result.putParcelable("latLng", Parcelable.class.cast(latLng));
        } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
          __result.putSerializable("latLng", Serializable.class.cast(latLng));
        } else {
          // Reached only if the declared type were neither Parcelable nor Serializable; it
          // surfaces when the arguments are requested, not when the action is created.
          throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("address_info")) {
        Address addressInfo = (Address) arguments.get("address_info");
        // Same Parcelable-then-Serializable order for Address, tested on the class Address itself
        // rather than on the stored value.
        if (Parcelable.class.isAssignableFrom(Address.class) || addressInfo == null) {
          __result.putParcelable("address_info", Parcelable.class.cast(addressInfo));
        } else if (Serializable.class.isAssignableFrom(Address.class)) {
          __result.putSerializable("address_info", Serializable.class.cast(addressInfo));
        } else {
          throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsEdit() {
      // Unboxes the stored Boolean; the constructor always stores isEdit, so the value is present.
      return (boolean) arguments.get("isEdit");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public LatLng getLatLng() {
      return (LatLng) arguments.get("latLng");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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
      ActionDeliveryDetailsFragmentMapAddAddressFragment that = (ActionDeliveryDetailsFragmentMapAddAddressFragment) object;
      // Equality needs the same key set, equal values (compared null-safely for the objects) and
      // the same action id.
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

    @Override
    public int hashCode() {
      int result = 1;
      // The hash folds each field in as 31 * result + part. For example, isEdit true makes the
      // first step 31 * 1 + 1 = 32, and a null object contributes 0.
      result = 31 * result + (getIsEdit() ? 1 : 0);
      result = 31 * result + (getLatLng() != null ? getLatLng().hashCode() : 0);
      result = 31 * result + (getAddressInfo() != null ? getAddressInfo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeliveryDetailsFragmentMapAddAddressFragment(actionId=" + getActionId() + "){"
          + "isEdit=" + getIsEdit()
          + ", latLng=" + getLatLng()
          + ", addressInfo=" + getAddressInfo()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id the NavController looks up among the current destination's actions; navigating
      // from a destination that lacks this action fails.
      return R.id.action_deliveryDetailsFragment_mapAddAddressFragment;
    }
  }
}
