/*
 * Builds the two actions leaving the ID scan screen. Each action keeps its strings in a map,
 * returns them through typed getters, and copies them into a new Bundle when navigation asks. Both
 * actions define value equality over the map and the action id, and toString lists the values. The
 * error action rejects null strings, while the details action accepts null for every field.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.scanning;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;

import java.util.HashMap;

/**
 * Actions from the ID scan screen: to the scan error screen (title and subtitle), and back to
 * the personal details form with the fields read from the card.
 */
public class FragmentScanningCardDirections {
  private FragmentScanningCardDirections() {
  }

  /**
   * A null title or subtitle throws IllegalArgumentException from the constructor, before any
   * navigation.
   */
  @NonNull
  public static ActionScanningCardToErrorScanning actionScanningCardToErrorScanning(
      @NonNull String title, @NonNull String subtitle) {
    return new ActionScanningCardToErrorScanning(title, subtitle);
  }

  /**
   * Every field may be null, and each still gets its key in the bundle.
   */
  @NonNull
  public static ActionScanningCardToEnterPersonDetails actionScanningCardToEnterPersonDetails(
      @Nullable String birthday, @Nullable String gender, @Nullable String firstName,
      @Nullable String lastName, @Nullable String civilId) {
    return new ActionScanningCardToEnterPersonDetails(birthday, gender, firstName, lastName, civilId);
  }

  /**
   * Both arguments are required strings of the error screen.
   */
  public static class ActionScanningCardToErrorScanning implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionScanningCardToErrorScanning(@NonNull String title, @NonNull String subtitle) {
      // title is stored before subtitle is checked, but a null subtitle throws out of the
      // constructor, so no action is returned.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (subtitle == null) {
        throw new IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subtitle", subtitle);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Goes through the getters, which cast the stored values back to String.
      __result.putString("title", getTitle());
      __result.putString("subtitle", getSubtitle());
      return __result;
    }

    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @NonNull
    public String getSubtitle() {
      return (String) arguments.get("subtitle");
    }

    @Override
    public int getActionId() {
      return R.id.action_scanningCard_to_errorScanning;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionScanningCardToErrorScanning that = (ActionScanningCardToErrorScanning) object;
      // HashMap.equals compares every key and value, so two actions holding the same strings are
      // equal even when they were built separately.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Matches equals: HashMap's hash is the sum of its entries' key-hash XOR value-hash, and the
      // action id is then added on top.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionScanningCardToErrorScanning(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", subtitle=" + getSubtitle()
          + "}";
    }
  }

  /**
   * The five optional arguments of the personal details form, under the names its graph gives
   * them (birthday, gender, first_name, last_name, civil_id).
   */
  public static class ActionScanningCardToEnterPersonDetails implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionScanningCardToEnterPersonDetails(@Nullable String birthday,
        @Nullable String gender, @Nullable String firstName, @Nullable String lastName,
        @Nullable String civilId) {
      // Every key is put even for a null value, so all five keys are always present and
      // getArguments writes all five, nulls included.
      this.arguments.put("birthday", birthday);
      this.arguments.put("gender", gender);
      this.arguments.put("first_name", firstName);
      this.arguments.put("last_name", lastName);
      this.arguments.put("civil_id", civilId);
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // putString may store null; the form then finds the key mapped to no value.
      __result.putString("birthday", getBirthday());
      __result.putString("gender", getGender());
      __result.putString("first_name", getFirstName());
      __result.putString("last_name", getLastName());
      __result.putString("civil_id", getCivilId());
      return __result;
    }

    @Nullable
    public String getBirthday() {
      return (String) arguments.get("birthday");
    }

    @Nullable
    public String getGender() {
      return (String) arguments.get("gender");
    }

    @Nullable
    public String getFirstName() {
      return (String) arguments.get("first_name");
    }

    @Nullable
    public String getLastName() {
      return (String) arguments.get("last_name");
    }

    @Nullable
    public String getCivilId() {
      return (String) arguments.get("civil_id");
    }

    @Override
    public int getActionId() {
      return R.id.action_scanningCard_to_enterPersonDetails;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionScanningCardToEnterPersonDetails that = (ActionScanningCardToEnterPersonDetails) object;
      // Nulls match nulls in HashMap.equals, so two actions whose five values are all null are
      // equal.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // A null value adds 0 to its entry's hash, so a missing field changes only its key's part of
      // the sum.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      // Prints null for any field that holds no value.
      return "ActionScanningCardToEnterPersonDetails(actionId=" + getActionId() + "){"
          + "birthday=" + getBirthday()
          + ", gender=" + getGender()
          + ", firstName=" + getFirstName()
          + ", lastName=" + getLastName()
          + ", civilId=" + getCivilId()
          + "}";
    }
  }
}
