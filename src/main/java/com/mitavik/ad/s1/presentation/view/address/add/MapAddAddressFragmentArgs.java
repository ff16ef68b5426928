/*
 * Carries the three required arguments of the map screen used to add or edit an address: an edit
 * flag, a LatLng position and an Address. fromBundle reads and validates them from an incoming
 * Bundle, toBundle writes them back out, and the nested Builder assembles a set in code or copies
 * an existing one. All three paths store values in one untyped HashMap under the keys "isEdit",
 * "latLng" and "address_info", and the getters, equals, hashCode and toString all read from that
 * map. fromBundle and the Builder's three-value constructor fill all three keys before any getter
 * can run.
 */
package com.mitavik.ad.s1.presentation.view.address.add;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.google.android.gms.maps.model.LatLng;
import com.mitavik.ad.s1.domain.models.address.Address;

import java.io.Serializable;
import java.util.HashMap;

public class MapAddAddressFragmentArgs implements NavArgs {
  /**
   * Keys are the Bundle key strings rather than the getter names, so the address lives under
   * "address_info" even though its getter is getAddressInfo.
   */
  private final HashMap arguments = new HashMap();

  private MapAddAddressFragmentArgs() {
  }

  /**
   * Used only by Builder.build. It copies the entries into this object's own map, so later setter
   * calls on the Builder do not reach this instance, though the LatLng and Address objects
   * themselves are shared.
   */
  private MapAddAddressFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static MapAddAddressFragmentArgs fromBundle(Bundle bundle) {
    MapAddAddressFragmentArgs __result = new MapAddAddressFragmentArgs();
    // The class loader is set before any get so the Bundle can resolve the LatLng and Address
    // classes when it unparcels them.
    bundle.setClassLoader(MapAddAddressFragmentArgs.class.getClassLoader());
    // Every argument is required: a missing key throws IllegalArgumentException instead of falling
    // back to a default. The checks run in the order isEdit, latLng, address_info, so the
    // exception names the first missing key.
    if (bundle.containsKey("isEdit")) {
      boolean isEdit;
      isEdit = bundle.getBoolean("isEdit");
      __result.arguments.put("isEdit", isEdit);
    } else {
      throw new IllegalArgumentException("Required argument \"isEdit\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("latLng")) {
      LatLng latLng;
      // The test is on the class, not the value, so for a given build it either passes every time
      // or throws every time.
      if (Parcelable.class.isAssignableFrom(LatLng.class) || Serializable.class.isAssignableFrom(LatLng.class)) {
        latLng = (LatLng) bundle.get("latLng");
      } else {
        throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected too, which is what lets getLatLng be
      // declared non-null.
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("latLng", latLng);
    } else {
      throw new IllegalArgumentException("Required argument \"latLng\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("address_info")) {
      Address addressInfo;
      if (Parcelable.class.isAssignableFrom(Address.class) || Serializable.class.isAssignableFrom(Address.class)) {
        addressInfo = (Address) bundle.get("address_info");
      } else {
        throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (addressInfo == null) {
        throw new IllegalArgumentException("Argument \"address_info\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("address_info", addressInfo);
    } else {
      throw new IllegalArgumentException("Required argument \"address_info\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public boolean getIsEdit() {
    return (boolean) arguments.get("isEdit");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public LatLng getLatLng() {
    return (LatLng) arguments.get("latLng");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Address getAddressInfo() {
    return (Address) arguments.get("address_info");
  }

  /**
   * Inverse of fromBundle: each present key is written under the same name, so
   * fromBundle(args.toBundle()) yields an equal object. Parcelable is tried before Serializable,
   * and a null value also takes the Parcelable branch because casting null succeeds.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isEdit")) {
      boolean isEdit = (boolean) arguments.get("isEdit");
      __result.putBoolean("isEdit", isEdit);
    }
    if (arguments.containsKey("latLng")) {
      LatLng latLng = (LatLng) arguments.get("latLng");
      if (Parcelable.class.isAssignableFrom(LatLng.class) || latLng == null) {
        __result.putParcelable("latLng", (Parcelable) Parcelable.class.cast(latLng));
      } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
        __result.putSerializable("latLng", (Serializable) Serializable.class.cast(latLng));
      } else {
        throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MapAddAddressFragmentArgs that = (MapAddAddressFragmentArgs) object;
    // Two instances are equal only when they hold the same set of keys and equal values; the
    // LatLng and Address comparisons delegate to those classes' own equals.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the fields in declaration order with a multiplier of 31. For example, isEdit true with
    // both objects hashing to 0 gives 1 → 32 → 992 → 30752.
    result = 31 * result + (getIsEdit() ? 1 : 0);
    result = 31 * result + (getLatLng() != null ? getLatLng().hashCode() : 0);
    result = 31 * result + (getAddressInfo() != null ? getAddressInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MapAddAddressFragmentArgs{"
        + "isEdit=" + getIsEdit()
        + ", latLng=" + getLatLng()
        + ", addressInfo=" + getAddressInfo()
        + "}";
  }

  /**
   * Mutable companion for building arguments in code; it has its own map, so changing a Builder
   * never alters an object it has already built.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of another instance's values, so a single field can be changed with a
     * setter before calling build.
     */
    public Builder(MapAddAddressFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Requires all three values up front and rejects null objects with the same
     * IllegalArgumentException messages that fromBundle uses.
     */
    public Builder(boolean isEdit, @NonNull LatLng latLng, @NonNull Address addressInfo) {
      this.arguments.put("isEdit", isEdit);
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
    public MapAddAddressFragmentArgs build() {
      // Each call makes a new instance from the current map, so one Builder can produce several
      // instances with different values.
      MapAddAddressFragmentArgs result = new MapAddAddressFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsEdit(boolean isEdit) {
      this.arguments.put("isEdit", isEdit);
      return this;
    }

    @NonNull
    public Builder setLatLng(@NonNull LatLng latLng) {
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
      return this;
    }

    @NonNull
    public Builder setAddressInfo(@NonNull Address addressInfo) {
      if (addressInfo == null) {
        throw new IllegalArgumentException("Argument \"address_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_info", addressInfo);
      return this;
    }

    public boolean getIsEdit() {
      return (boolean) arguments.get("isEdit");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LatLng getLatLng() {
      return (LatLng) arguments.get("latLng");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Address getAddressInfo() {
      return (Address) arguments.get("address_info");
    }
  }
}
