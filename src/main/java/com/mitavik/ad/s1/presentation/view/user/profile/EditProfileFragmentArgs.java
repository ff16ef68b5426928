/*
 * Carries two navigation arguments, a boolean isChild and a non-null String userId, in a raw
 * HashMap keyed by argument name. fromBundle reads both from a Bundle and throws
 * IllegalArgumentException if either key is missing or userId is null; toBundle writes them back
 * under the same keys. Builder either copies an existing instance or starts from both values, and
 * build copies its map into a new instance. equals and hashCode use both values, so two instances
 * with the same isChild and userId are equal.
 */
package com.mitavik.ad.s1.presentation.view.user.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EditProfileFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names; values are a boxed Boolean and a String, which the getters cast
   * back. Every path that creates an instance puts both keys.
   */
  private final HashMap arguments = new HashMap();

  private EditProfileFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EditProfileFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later setters on the Builder that produced the map do not change this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditProfileFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditProfileFragmentArgs __result = new EditProfileFragmentArgs();
    // Set before any value is read so the bundle unmarshals with this class's loader.
    bundle.setClassLoader(EditProfileFragmentArgs.class.getClassLoader());
    // Neither argument has a default, so a missing key fails here instead of leaving the map
    // without it.
    if (bundle.containsKey("isChild")) {
      boolean isChild;
      isChild = bundle.getBoolean("isChild");
      __result.arguments.put("isChild", isChild);
    } else {
      throw new IllegalArgumentException("Required argument \"isChild\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("userId")) {
      String userId;
      userId = bundle.getString("userId");
      // The key can be present with a null value, which is rejected separately from a missing key.
      if (userId == null) {
        throw new IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userId", userId);
    } else {
      throw new IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsChild() {
    // The cast unboxes the stored Boolean; it relies on the key being present.
    return (boolean) arguments.get("isChild");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserId() {
    return (String) arguments.get("userId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both keys are present on every instance, so both values are written.
    if (arguments.containsKey("isChild")) {
      boolean isChild = (boolean) arguments.get("isChild");
      __result.putBoolean("isChild", isChild);
    }
    if (arguments.containsKey("userId")) {
      String userId = (String) arguments.get("userId");
      __result.putString("userId", userId);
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
    EditProfileFragmentArgs that = (EditProfileFragmentArgs) object;
    if (arguments.containsKey("isChild") != that.arguments.containsKey("isChild")) {
      return false;
    }
    if (getIsChild() != that.getIsChild()) {
      return false;
    }
    if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
      return false;
    }
    // userId is compared by equals, with the null branch covering a missing entry.
    if (getUserId() != null ? !getUserId().equals(that.getUserId()) : that.getUserId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: isChild true and userId "a" give 31*1+1 = 32, then 31*32+97 = 1089.
    result = 31 * result + (getIsChild() ? 1 : 0);
    result = 31 * result + (getUserId() != null ? getUserId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EditProfileFragmentArgs{"
        + "isChild=" + getIsChild()
        + ", userId=" + getUserId()
        + "}";
  }

  public static class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(EditProfileFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean isChild, @NonNull String userId) {
      this.arguments.put("isChild", isChild);
      // The annotation does not stop a null at runtime, so it is checked explicitly.
      if (userId == null) {
        throw new IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userId", userId);
    }

    @NonNull
    public EditProfileFragmentArgs build() {
      // The constructor copies the map, so the Builder can keep being changed or reused after
      // build.
      EditProfileFragmentArgs result = new EditProfileFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsChild(boolean isChild) {
      this.arguments.put("isChild", isChild);
      return this;
    }

    @NonNull
    public Builder setUserId(@NonNull String userId) {
      if (userId == null) {
        throw new IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userId", userId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsChild() {
      return (boolean) arguments.get("isChild");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserId() {
      return (String) arguments.get("userId");
    }
  }
}
