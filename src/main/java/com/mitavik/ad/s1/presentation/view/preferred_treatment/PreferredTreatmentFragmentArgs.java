/*
 * Holds the two int arguments, symptomId and orderId, that the preferred-treatment screen
 * receives. fromBundle reads them from a navigation Bundle and fails if either is missing.
 * toBundle writes them back under the same keys. The Builder creates or copies instances, and
 * build hands its map to the private constructor. Getters, equals, hashCode and toString all read
 * the same map.
 */
package com.mitavik.ad.s1.presentation.view.preferred_treatment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PreferredTreatmentFragmentArgs implements NavArgs {
  /**
   * Keys are "symptomId" and "orderId" with boxed Integer values. fromBundle and the Builder both
   * set both keys.
   */
  private final HashMap arguments = new HashMap();

  private PreferredTreatmentFragmentArgs() {
  }

  private PreferredTreatmentFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so setter calls on the Builder after build() do not change this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PreferredTreatmentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PreferredTreatmentFragmentArgs __result = new PreferredTreatmentFragmentArgs();
    // The class loader is set before reading so that any parcelled values in the Bundle resolve
    // against this app's classes.
    bundle.setClassLoader(PreferredTreatmentFragmentArgs.class.getClassLoader());
    // There is no default value, so a Bundle without the key fails here instead of producing a
    // zero id later.
    if (bundle.containsKey("symptomId")) {
      int symptomId;
      symptomId = bundle.getInt("symptomId");
      __result.arguments.put("symptomId", symptomId);
    } else {
      throw new IllegalArgumentException("Required argument \"symptomId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("orderId")) {
      int orderId;
      orderId = bundle.getInt("orderId");
      __result.arguments.put("orderId", orderId);
    } else {
      throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getSymptomId() {
    // Unboxes the stored Integer. Instances from fromBundle or the Builder always hold both keys,
    // so this never reads an absent entry.
    return (int) arguments.get("symptomId");
  }

  @SuppressWarnings("unchecked")
  public int getOrderId() {
    return (int) arguments.get("orderId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The presence checks mirror fromBundle. Every key stored in the map is written back under the
    // name fromBundle expects.
    if (arguments.containsKey("symptomId")) {
      int symptomId = (int) arguments.get("symptomId");
      __result.putInt("symptomId", symptomId);
    }
    if (arguments.containsKey("orderId")) {
      int orderId = (int) arguments.get("orderId");
      __result.putInt("orderId", orderId);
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
    PreferredTreatmentFragmentArgs that = (PreferredTreatmentFragmentArgs) object;
    if (arguments.containsKey("symptomId") != that.arguments.containsKey("symptomId")) {
      return false;
    }
    if (getSymptomId() != that.getSymptomId()) {
      return false;
    }
    if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
      return false;
    }
    if (getOrderId() != that.getOrderId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: symptomId 2 and orderId 5 give 31*1+2 = 33, then 31*33+5 = 1028.
    result = 31 * result + getSymptomId();
    result = 31 * result + getOrderId();
    return result;
  }

  @Override
  public String toString() {
    return "PreferredTreatmentFragmentArgs{"
        + "symptomId=" + getSymptomId()
        + ", orderId=" + getOrderId()
        + "}";
  }

  /**
   * Builds or edits arguments before navigation. Both constructors fill both keys, so build()
   * always produces an instance whose getters can unbox safely.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(PreferredTreatmentFragmentArgs original) {
      // Copies the entries of an existing instance, so changes here leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    public Builder(int symptomId, int orderId) {
      this.arguments.put("symptomId", symptomId);
      this.arguments.put("orderId", orderId);
    }

    @NonNull
    public PreferredTreatmentFragmentArgs build() {
      PreferredTreatmentFragmentArgs result = new PreferredTreatmentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSymptomId(int symptomId) {
      this.arguments.put("symptomId", symptomId);
      return this;
    }

    @NonNull
    public Builder setOrderId(int orderId) {
      this.arguments.put("orderId", orderId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getSymptomId() {
      return (int) arguments.get("symptomId");
    }

    @SuppressWarnings("unchecked")
    public int getOrderId() {
      return (int) arguments.get("orderId");
    }
  }
}
