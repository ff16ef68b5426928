/*
 * Converts between a Bundle and a typed holder for two required arguments: a non-null
 * StigmatizedFlow object and an int banner id. fromBundle first checks at run time that
 * StigmatizedFlow implements Parcelable or Serializable, then reads both values into a private map
 * keyed by the Bundle key strings. toBundle writes them back with putParcelable when the type is
 * Parcelable and putSerializable otherwise. The nested Builder keeps a separate map that build
 * copies, and equals and hashCode cover both values.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow;

import java.io.Serializable;
import java.util.HashMap;

public class StigmatizedLandingFragmentArgs implements NavArgs {
  /**
   * Every instance reachable through fromBundle or a Builder holds both keys with a non-null flow.
   */
  private final HashMap arguments = new HashMap();

  private StigmatizedLandingFragmentArgs() {
  }

  private StigmatizedLandingFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * The type test looks at the StigmatizedFlow class, not the stored value. If that class
   * implements neither interface, every call with the key present throws
   * UnsupportedOperationException. A missing key or a stored null throws IllegalArgumentException
   * instead. The flow is checked before the banner id, so with both missing the message names
   * stigmatizedFlow.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static StigmatizedLandingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StigmatizedLandingFragmentArgs __result = new StigmatizedLandingFragmentArgs();
    // Set before bundle.get so that a Parcelable or Serializable flow is rebuilt with a class
    // loader able to load StigmatizedFlow.
    bundle.setClassLoader(StigmatizedLandingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("stigmatizedFlow")) {
      if (Parcelable.class.isAssignableFrom(StigmatizedFlow.class) || Serializable.class.isAssignableFrom(StigmatizedFlow.class)) {
        // bundle.get returns whatever object sits under the key, so a value of another type fails
        // this cast with ClassCastException.
        StigmatizedFlow stigmatizedFlow = (StigmatizedFlow) bundle.get("stigmatizedFlow");
        if (stigmatizedFlow == null) {
          throw new IllegalArgumentException("Argument \"stigmatizedFlow\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("stigmatizedFlow", stigmatizedFlow);
      } else {
        throw new UnsupportedOperationException(StigmatizedFlow.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"stigmatizedFlow\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("bannerId")) {
      int bannerId;
      // getInt runs only after containsKey, so a stored 0 is kept and not confused with absence.
      bannerId = bundle.getInt("bannerId");
      __result.arguments.put("bannerId", bannerId);
    } else {
      throw new IllegalArgumentException("Required argument \"bannerId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public StigmatizedFlow getStigmatizedFlow() {
    return (StigmatizedFlow) arguments.get("stigmatizedFlow");
  }

  @SuppressWarnings("unchecked")
  public int getBannerId() {
    return (int) arguments.get("bannerId");
  }

  /**
   * Parcelable is tried first, so a type implementing both interfaces goes through putParcelable.
   * A null flow would also take that branch, though no instance built here holds one. Keys are
   * written only when present.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("stigmatizedFlow")) {
      StigmatizedFlow stigmatizedFlow = (StigmatizedFlow) arguments.get("stigmatizedFlow");
      if (Parcelable.class.isAssignableFrom(StigmatizedFlow.class) || stigmatizedFlow == null) {
        __result.putParcelable("stigmatizedFlow", Parcelable.class.cast(stigmatizedFlow));
      } else if (Serializable.class.isAssignableFrom(StigmatizedFlow.class)) {
        __result.putSerializable("stigmatizedFlow", Serializable.class.cast(stigmatizedFlow));
      } else {
        throw new UnsupportedOperationException(StigmatizedFlow.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("bannerId")) {
      int bannerId = (int) arguments.get("bannerId");
      __result.putInt("bannerId", bannerId);
    }
    return __result;
  }

  /**
   * The flow is compared through its own equals method. If StigmatizedFlow does not override
   * equals, only the same object matches.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    StigmatizedLandingFragmentArgs that = (StigmatizedLandingFragmentArgs) object;
    if (arguments.containsKey("stigmatizedFlow") != that.arguments.containsKey("stigmatizedFlow")) {
      return false;
    }
    if (getStigmatizedFlow() != null ? !getStigmatizedFlow().equals(that.getStigmatizedFlow()) : that.getStigmatizedFlow() != null) {
      return false;
    }
    if (arguments.containsKey("bannerId") != that.arguments.containsKey("bannerId")) {
      return false;
    }
    if (getBannerId() != that.getBannerId()) {
      return false;
    }
    return true;
  }

  /**
   * For a flow hash h and banner id 7 the result is 31 * (31 + h) + 7. This stays consistent with
   * equals only as long as StigmatizedFlow keeps its equals and hashCode in agreement.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getStigmatizedFlow() != null ? getStigmatizedFlow().hashCode() : 0);
    result = 31 * result + getBannerId();
    return result;
  }

  @Override
  public String toString() {
    return "StigmatizedLandingFragmentArgs{"
        + "stigmatizedFlow=" + getStigmatizedFlow()
        + ", bannerId=" + getBannerId()
        + "}";
  }

  /**
   * Setters change only this builder's map. build copies that map, so built instances do not see
   * later changes.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(StigmatizedLandingFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull StigmatizedFlow stigmatizedFlow, int bannerId) {
      if (stigmatizedFlow == null) {
        throw new IllegalArgumentException("Argument \"stigmatizedFlow\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stigmatizedFlow", stigmatizedFlow);
      this.arguments.put("bannerId", bannerId);
    }

    @NonNull
    public StigmatizedLandingFragmentArgs build() {
      StigmatizedLandingFragmentArgs result = new StigmatizedLandingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setStigmatizedFlow(@NonNull StigmatizedFlow stigmatizedFlow) {
      if (stigmatizedFlow == null) {
        throw new IllegalArgumentException("Argument \"stigmatizedFlow\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("stigmatizedFlow", stigmatizedFlow);
      return this;
    }

    /**
     * Any int is accepted, including 0 and negative values. Nothing here checks the range.
     */
    @NonNull
    public Builder setBannerId(int bannerId) {
      this.arguments.put("bannerId", bannerId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public StigmatizedFlow getStigmatizedFlow() {
      return (StigmatizedFlow) arguments.get("stigmatizedFlow");
    }

    @SuppressWarnings("unchecked")
    public int getBannerId() {
      return (int) arguments.get("bannerId");
    }
  }
}
