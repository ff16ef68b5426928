/*
 * Creates the navigation requests leaving the complaint picker: one toward the specialties screen,
 * one toward the write-other dialog, and the graph-wide openHome. Both action classes build their
 * argument map with toMap when constructed. Each getArguments call turns that map into a new
 * Bundle with toBundle, so both actions share the same keys and null rules. They differ only in
 * the action id they report and in that the write-other action refuses a null symptom.
 */
package com.mitavik.ad.s1.presentation.view.complaint;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.NavGraphDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.symptoms.Symptom;

import java.util.HashMap;

/**
 * Factories for the actions that start at the complaint picker, plus the global openHome action.
 */
public class ComplaintPickerFragmentDirections {
  private ComplaintPickerFragmentDirections() {
  }

  @NonNull
  public static ActionComplaintPickerFragmentToSpecialtiesFragment actionComplaintPickerFragmentToSpecialtiesFragment(
      int personId, Symptom symptom, @NonNull String type) {
    // symptom may be null here; the specialties action stores it and forwards it as null.
    return new ActionComplaintPickerFragmentToSpecialtiesFragment(personId, symptom, type);
  }

  @NonNull
  public static ActionComplaintPickerFragmentToWriteOtherDialog actionComplaintPickerFragmentToWriteOtherDialog(
      int personId, @NonNull Symptom symptom, @NonNull String type) {
    return new ActionComplaintPickerFragmentToWriteOtherDialog(personId, symptom, type);
  }

  @NonNull
  public static NavDirections openHome() {
    return NavGraphDirections.openHome();
  }

  /**
   * Puts person_id, symptom (nullable, a Parcelable) and type into the Bundle the destinations
   * read; the two actions differ only in their action id.
   */
  private static Bundle toBundle(HashMap arguments) {
    Bundle __outBundle = new Bundle();
    // The cast unboxes the Integer toMap stored. toMap always stores person_id, so the value is
    // never null here.
    __outBundle.putInt("person_id", (int) arguments.get("person_id"));
    // putParcelable accepts null, so a specialties action built without a symptom still writes the
    // key, with a null value.
    __outBundle.putParcelable("symptom", (Symptom) arguments.get("symptom"));
    __outBundle.putString("type", (String) arguments.get("type"));
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  private static HashMap toMap(int personId, Symptom symptom, String type) {
    // type is the only argument checked here. The write-other constructor checks symptom itself
    // before calling this method.
    if (type == null) {
      throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
    }
    HashMap arguments = new HashMap();
    // person_id is boxed to Integer when stored and unboxed again in toBundle.
    arguments.put("person_id", personId);
    arguments.put("symptom", symptom);
    arguments.put("type", type);
    return arguments;
  }

  public static class ActionComplaintPickerFragmentToSpecialtiesFragment implements NavDirections {
    private final HashMap arguments;

    private ActionComplaintPickerFragmentToSpecialtiesFragment(int personId, Symptom symptom,
        String type) {
      this.arguments = toMap(personId, symptom, type);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      return toBundle(arguments);
    }

    @Override
    public int getActionId() {
      return R.id.action_complaintPickerFragment_to_specialtiesFragment;
    }
  }

  public static class ActionComplaintPickerFragmentToWriteOtherDialog implements NavDirections {
    private final HashMap arguments;

    private ActionComplaintPickerFragmentToWriteOtherDialog(int personId, Symptom symptom,
        String type) {
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments = toMap(personId, symptom, type);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      return toBundle(arguments);
    }

    @Override
    public int getActionId() {
      return R.id.action_complaintPickerFragment_to_writeOtherDialog;
    }
  }
}
