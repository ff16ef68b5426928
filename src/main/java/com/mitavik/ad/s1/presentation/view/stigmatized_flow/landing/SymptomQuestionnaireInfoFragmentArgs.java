/*
 * Moves two required arguments, an int symptom id and a non-null symptom title, between a Bundle
 * and a typed object. fromBundle checks both keys and stores the values in a private map. The
 * getters unbox or cast from that map, and toBundle writes the same keys back with putInt and
 * putString. The Builder starts either from an existing instance or from both values, rejects a
 * null title at every entry point, and build copies its map into a new instance.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SymptomQuestionnaireInfoFragmentArgs implements NavArgs {
  /**
   * Holds both keys for every instance made here, which the getters' unboxing and casts rely on.
   */
  private final HashMap arguments = new HashMap();

  private SymptomQuestionnaireInfoFragmentArgs() {
  }

  private SymptomQuestionnaireInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * The id is read before the title, so with both keys missing the exception names symptom_id.
   * getInt runs only after containsKey, so a stored 0 is kept rather than taken as absence.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static SymptomQuestionnaireInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SymptomQuestionnaireInfoFragmentArgs __result = new SymptomQuestionnaireInfoFragmentArgs();
    bundle.setClassLoader(SymptomQuestionnaireInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("symptom_id")) {
      int symptomId;
      symptomId = bundle.getInt("symptom_id");
      __result.arguments.put("symptom_id", symptomId);
    } else {
      throw new IllegalArgumentException("Required argument \"symptom_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("symptom_title")) {
      String symptomTitle;
      // A null result is rejected below, so the stored title is always a real String.
      symptomTitle = bundle.getString("symptom_title");
      if (symptomTitle == null) {
        throw new IllegalArgumentException("Argument \"symptom_title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("symptom_title", symptomTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"symptom_title\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Unboxes the stored Integer. The key is always present for instances made by this class.
   */
  @SuppressWarnings("unchecked")
  public int getSymptomId() {
    return (int) arguments.get("symptom_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSymptomTitle() {
    return (String) arguments.get("symptom_title");
  }

  /**
   * Returns a fresh Bundle each time. The key strings must match those fromBundle reads, or a
   * round trip fails with IllegalArgumentException.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("symptom_id")) {
      int symptomId = (int) arguments.get("symptom_id");
      __result.putInt("symptom_id", symptomId);
    }
    if (arguments.containsKey("symptom_title")) {
      String symptomTitle = (String) arguments.get("symptom_title");
      __result.putString("symptom_title", symptomTitle);
    }
    return __result;
  }

  /**
   * Equal when both hold the same keys, the same id and titles that match by String.equals.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SymptomQuestionnaireInfoFragmentArgs that = (SymptomQuestionnaireInfoFragmentArgs) object;
    if (arguments.containsKey("symptom_id") != that.arguments.containsKey("symptom_id")) {
      return false;
    }
    if (getSymptomId() != that.getSymptomId()) {
      return false;
    }
    if (arguments.containsKey("symptom_title") != that.arguments.containsKey("symptom_title")) {
      return false;
    }
    if (getSymptomTitle() != null ? !getSymptomTitle().equals(that.getSymptomTitle()) : that.getSymptomTitle() != null) {
      return false;
    }
    return true;
  }

  /**
   * For id 3 and title "b" the result is 31 * (31 + 3) + 98 = 1152. Equal objects share both
   * values, so they hash alike.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getSymptomId();
    result = 31 * result + (getSymptomTitle() != null ? getSymptomTitle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SymptomQuestionnaireInfoFragmentArgs{"
        + "symptomId=" + getSymptomId()
        + ", symptomTitle=" + getSymptomTitle()
        + "}";
  }

  /**
   * Setters change only this builder. build copies the map, so instances already built are
   * unaffected.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(SymptomQuestionnaireInfoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The id is stored before the title check, but a null title throws from the constructor, so no
     * partly filled builder is returned.
     */
    public Builder(int symptomId, @NonNull String symptomTitle) {
      this.arguments.put("symptom_id", symptomId);
      if (symptomTitle == null) {
        throw new IllegalArgumentException("Argument \"symptom_title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom_title", symptomTitle);
    }

    @NonNull
    public SymptomQuestionnaireInfoFragmentArgs build() {
      SymptomQuestionnaireInfoFragmentArgs result = new SymptomQuestionnaireInfoFragmentArgs(arguments);
      return result;
    }

    /**
     * Any int is accepted, including 0 and negative values. Nothing here checks the range.
     */
    @NonNull
    public Builder setSymptomId(int symptomId) {
      this.arguments.put("symptom_id", symptomId);
      return this;
    }

    @NonNull
    public Builder setSymptomTitle(@NonNull String symptomTitle) {
      if (symptomTitle == null) {
        throw new IllegalArgumentException("Argument \"symptom_title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom_title", symptomTitle);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getSymptomId() {
      return (int) arguments.get("symptom_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSymptomTitle() {
      return (String) arguments.get("symptom_title");
    }
  }
}
