/*
 * Wraps one required argument, a non-null Symptom, for transfer between a Bundle and a typed
 * object. fromBundle requires that Symptom implements Parcelable or Serializable, reads the value
 * under the key "symptom" and stores it in a private map. toBundle writes it back, preferring
 * putParcelable. The Builder keeps its own map that build copies, and equals and hashCode defer to
 * Symptom's own equals and hashCode.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom;

import java.io.Serializable;
import java.util.HashMap;

public class SymptomOptionsBottomSheetFragmentArgs implements NavArgs {
  /**
   * Holds the single "symptom" entry. Every instance made through fromBundle or a Builder has it,
   * and it is non-null.
   */
  private final HashMap arguments = new HashMap();

  private SymptomOptionsBottomSheetFragmentArgs() {
  }

  private SymptomOptionsBottomSheetFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Throws IllegalArgumentException for a missing key or a null value. Throws
   * UnsupportedOperationException if the Symptom class implements neither Parcelable nor
   * Serializable, a test that gives the same result on every call.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static SymptomOptionsBottomSheetFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SymptomOptionsBottomSheetFragmentArgs __result = new SymptomOptionsBottomSheetFragmentArgs();
    // The loader is set before bundle.get so that a Parcelable or Serializable Symptom can be
    // rebuilt.
    bundle.setClassLoader(SymptomOptionsBottomSheetFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("symptom")) {
      if (Parcelable.class.isAssignableFrom(Symptom.class) || Serializable.class.isAssignableFrom(Symptom.class)) {
        // A value of another type under "symptom" fails this cast with ClassCastException.
        Symptom symptom = (Symptom) bundle.get("symptom");
        if (symptom == null) {
          throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("symptom", symptom);
      } else {
        throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"symptom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Symptom getSymptom() {
    return (Symptom) arguments.get("symptom");
  }

  /**
   * Returns a new Bundle on each call. Parcelable is tried before Serializable, and the null
   * branch is never reached by instances built here.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("symptom")) {
      Symptom symptom = (Symptom) arguments.get("symptom");
      if (Parcelable.class.isAssignableFrom(Symptom.class) || symptom == null) {
        __result.putParcelable("symptom", Parcelable.class.cast(symptom));
      } else if (Serializable.class.isAssignableFrom(Symptom.class)) {
        __result.putSerializable("symptom", Serializable.class.cast(symptom));
      } else {
        throw new UnsupportedOperationException(Symptom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Equality rests on Symptom.equals. If Symptom does not override it, two separately read copies
   * of the same symptom are not equal.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SymptomOptionsBottomSheetFragmentArgs that = (SymptomOptionsBottomSheetFragmentArgs) object;
    if (arguments.containsKey("symptom") != that.arguments.containsKey("symptom")) {
      return false;
    }
    if (getSymptom() != null ? !getSymptom().equals(that.getSymptom()) : that.getSymptom() != null) {
      return false;
    }
    return true;
  }

  /**
   * With one value the hash is 31 + the symptom's hash, so a symptom hash of 10 gives 41.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSymptom() != null ? getSymptom().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SymptomOptionsBottomSheetFragmentArgs{"
        + "symptom=" + getSymptom()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the entries, so setSymptom on this builder leaves the original instance unchanged.
     */
    public Builder(SymptomOptionsBottomSheetFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull Symptom symptom) {
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
    }

    @NonNull
    public SymptomOptionsBottomSheetFragmentArgs build() {
      SymptomOptionsBottomSheetFragmentArgs result = new SymptomOptionsBottomSheetFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSymptom(@NonNull Symptom symptom) {
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Symptom getSymptom() {
      return (Symptom) arguments.get("symptom");
    }
  }
}
