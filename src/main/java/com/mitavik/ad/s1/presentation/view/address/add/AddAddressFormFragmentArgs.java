/*
 * Holds the four navigation arguments for the address form (an address line string, a LatLng, an
 * edit flag and an Address) in one untyped HashMap keyed by the bundle key names. fromBundle reads
 * a Bundle into that map and rejects any missing or null required value. toBundle writes the map
 * back under the same keys, so a round trip keeps the values. The Builder either copies an
 * existing instance's map or takes all four values up front, lets setters replace them, and build
 * copies the map into a new instance; equals, hashCode and toString all read through the typed
 * getters.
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

public class AddAddressFormFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used only by fromBundle, which fills the map before returning it.
   */
  private AddAddressFormFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AddAddressFormFragmentArgs(HashMap argumentsMap) {
    // Copies the entries so that later Builder setter calls cannot change an already built
    // instance; the value objects themselves are shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AddAddressFormFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddAddressFormFragmentArgs __result = new AddAddressFormFragmentArgs();
    // Sets the class loader before reading so the LatLng and Address values can be unmarshalled
    // with this app's classes.
    bundle.setClassLoader(AddAddressFormFragmentArgs.class.getClassLoader());
    // Every key is required and they are checked in the order address_line2, latLng, edit_address,
    // address_info, so a bundle missing several keys throws IllegalArgumentException naming the
    // first absent one.
    if (bundle.containsKey("address_line2")) {
      String addressLine2;
      addressLine2 = bundle.getString("address_line2");
      if (addressLine2 == null) {
        throw new IllegalArgumentException("Argument \"address_line2\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("address_line2", addressLine2);
    } else {
      throw new IllegalArgumentException("Required argument \"address_line2\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("latLng")) {
      LatLng latLng;
      // This tests LatLng's class, not the value, so it gives the same answer on every call; if
      // LatLng were neither Parcelable nor Serializable, every bundle containing the key would
      // throw UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(LatLng.class) || Serializable.class.isAssignableFrom(LatLng.class)) {
        latLng = (LatLng) bundle.get("latLng");
      } else {
        throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("latLng", latLng);
    } else {
      throw new IllegalArgumentException("Required argument \"latLng\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("edit_address")) {
      boolean editAddress;
      // getBoolean cannot yield null, so unlike the other three keys there is no null check; a
      // value of another type under this key reads as false.
      editAddress = bundle.getBoolean("edit_address");
      __result.arguments.put("edit_address", editAddress);
    } else {
      throw new IllegalArgumentException("Required argument \"edit_address\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("address_info")) {
      Address addressInfo;
      if (Parcelable.class.isAssignableFrom(Address.class) || Serializable.class.isAssignableFrom(Address.class)) {
        // A value of another type stored under address_info throws ClassCastException at this
        // cast.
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

  @SuppressWarnings("unchecked")
  public boolean getEditAddress() {
    // Unboxes the stored Boolean; instances from fromBundle or the Builder always hold this key,
    // so the unboxing never meets null.
    return (boolean) arguments.get("edit_address");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Address getAddressInfo() {
    return (Address) arguments.get("address_info");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Each key is written only if present, which for instances from fromBundle or the Builder
    // means all four, so the result carries every key that fromBundle requires.
    Bundle __result = new Bundle();
    if (arguments.containsKey("address_line2")) {
      String addressLine2 = (String) arguments.get("address_line2");
      __result.putString("address_line2", addressLine2);
    }
    if (arguments.containsKey("latLng")) {
      LatLng latLng = (LatLng) arguments.get("latLng");
      // Parcelable wins when LatLng supports both interfaces; a null value also takes this branch
      // because Class.cast accepts null.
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
      // Same choice as for latLng: putParcelable first, putSerializable only if Address is not
      // Parcelable, and an exception if it is neither.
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
    AddAddressFormFragmentArgs that = (AddAddressFormFragmentArgs) object;
    // For each key, a presence mismatch alone makes the instances unequal; only then are the
    // values compared in a null-aware way.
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
    // Primitive comparison, so the edit flag needs no null handling.
    if (getEditAddress() != that.getEditAddress()) {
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
    // Combines the fields in the same order as equals with multiplier 31, so equal instances hash
    // equally; for example, with the three object hashes all 0 and editAddress true, the running
    // value goes 31, 961, 29792 and finally 923552.
    int result = 1;
    result = 31 * result + (getAddressLine2() != null ? getAddressLine2().hashCode() : 0);
    result = 31 * result + (getLatLng() != null ? getLatLng().hashCode() : 0);
    result = 31 * result + (getEditAddress() ? 1 : 0);
    result = 31 * result + (getAddressInfo() != null ? getAddressInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads each value through its getter, in the same order as equals and hashCode.
    return "AddAddressFormFragmentArgs{"
        + "addressLine2=" + getAddressLine2()
        + ", latLng=" + getLatLng()
        + ", editAddress=" + getEditAddress()
        + ", addressInfo=" + getAddressInfo()
        + "}";
  }

  /**
   * Mutable staging map that starts either as a copy of an existing instance or with all four
   * values, so build always yields an instance with every key set.
   */
  public static class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder(AddAddressFormFragmentArgs original) {
      // Copies the entries so that setter calls on this Builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String addressLine2, @NonNull LatLng latLng, boolean editAddress,
        @NonNull Address addressInfo) {
      // The @NonNull annotations do not stop nulls at runtime, so each parameter is checked here;
      // any null throws IllegalArgumentException and no Builder is returned.
      if (addressLine2 == null) {
        throw new IllegalArgumentException("Argument \"address_line2\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_line2", addressLine2);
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

    @NonNull
    public AddAddressFormFragmentArgs build() {
      // Each call copies the current map, so calling build twice gives two independent instances,
      // and later setter calls affect only later builds.
      AddAddressFormFragmentArgs result = new AddAddressFormFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAddressLine2(@NonNull String addressLine2) {
      if (addressLine2 == null) {
        throw new IllegalArgumentException("Argument \"address_line2\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_line2", addressLine2);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setLatLng(@NonNull LatLng latLng) {
      if (latLng == null) {
        throw new IllegalArgumentException("Argument \"latLng\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("latLng", latLng);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEditAddress(boolean editAddress) {
      // The primitive is boxed to Boolean in the map, so no null check is needed.
      this.arguments.put("edit_address", editAddress);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAddressInfo(@NonNull Address addressInfo) {
      if (addressInfo == null) {
        throw new IllegalArgumentException("Argument \"address_info\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("address_info", addressInfo);
      return this;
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

    @SuppressWarnings("unchecked")
    public boolean getEditAddress() {
      // Returns the Builder's current value, reflecting any setter called since construction.
      return (boolean) arguments.get("edit_address");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Address getAddressInfo() {
      return (Address) arguments.get("address_info");
    }
  }
}
