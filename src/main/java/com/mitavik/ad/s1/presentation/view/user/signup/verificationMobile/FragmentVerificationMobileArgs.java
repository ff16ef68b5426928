/*
 * Holds the single required msisdn navigation argument for the mobile verification screen and
 * converts it between an Android Bundle and a typed object. fromBundle reads and validates an
 * incoming Bundle, toBundle writes it back, and the nested Builder creates or edits instances;
 * each keeps values in a raw HashMap keyed by the Bundle key name.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FragmentVerificationMobileArgs implements NavArgs {
  /**
   * Raw map from Bundle key to value; getters cast entries back to their declared types.
   */
  private final HashMap arguments = new HashMap();

  private FragmentVerificationMobileArgs() {
  }

  private FragmentVerificationMobileArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static FragmentVerificationMobileArgs fromBundle(@NonNull Bundle bundle) {
    FragmentVerificationMobileArgs __result = new FragmentVerificationMobileArgs();
    // Sets the class loader the Bundle uses when it unpacks stored values.
    bundle.setClassLoader(FragmentVerificationMobileArgs.class.getClassLoader());
    // msisdn has no default: a missing key or a null value both throw IllegalArgumentException,
    // and the Builder rejects null too, so every instance has a non-null msisdn.
    if (bundle.containsKey("msisdn")) {
      String msisdn;
      msisdn = bundle.getString("msisdn");
      if (msisdn == null) {
        throw new IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("msisdn", msisdn);
    } else {
      throw new IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getMsisdn() {
    return (String) arguments.get("msisdn");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance made by fromBundle or the Builder holds the key, so the Bundle gets msisdn
    // each time.
    if (arguments.containsKey("msisdn")) {
      String msisdn = (String) arguments.get("msisdn");
      __result.putString("msisdn", msisdn);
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
    FragmentVerificationMobileArgs that = (FragmentVerificationMobileArgs) object;
    // Compares key presence before values, so an instance lacking msisdn never equals one that has
    // it.
    if (arguments.containsKey("msisdn") != that.arguments.containsKey("msisdn")) {
      return false;
    }
    if (getMsisdn() != null ? !getMsisdn().equals(that.getMsisdn()) : that.getMsisdn() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in the msisdn hash with multiplier 31, matching the field equals
    // compares.
    result = 31 * result + (getMsisdn() != null ? getMsisdn().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FragmentVerificationMobileArgs{"
        + "msisdn=" + getMsisdn()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull FragmentVerificationMobileArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String msisdn) {
      if (msisdn == null) {
        throw new IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("msisdn", msisdn);
    }

    @NonNull
    public FragmentVerificationMobileArgs build() {
      // The constructor copies the map, so later setMsisdn calls on this Builder do not change
      // instances already built.
      FragmentVerificationMobileArgs result = new FragmentVerificationMobileArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMsisdn(@NonNull String msisdn) {
      if (msisdn == null) {
        throw new IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("msisdn", msisdn);
      return this;
    }

    @NonNull
    public String getMsisdn() {
      return (String) arguments.get("msisdn");
    }
  }
}
