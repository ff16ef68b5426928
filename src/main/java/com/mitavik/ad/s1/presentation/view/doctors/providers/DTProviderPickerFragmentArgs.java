/*
 * Reads the optional type argument of the doctors-tab provider picker from its navigation Bundle.
 * fromBundle keeps the field's default when the key is absent. It throws IllegalArgumentException
 * when the key is present but null.
 */
package com.mitavik.ad.s1.presentation.view.doctors.providers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * Arguments of the doctors-tab provider picker (DTprovidersFragment). The doctors tab opens it
 * with no arguments (DTSpecialtyPickerFragmentDirections.actionDoctorsFragmentToDTprovidersFragment()),
 * so a missing type falls back to "specialist", the consultation type the booking screens use.
 */
public class DTProviderPickerFragmentArgs implements NavArgs {
  @NonNull
  private String type = "specialist";

  private DTProviderPickerFragmentArgs() {
  }

  @NonNull
  public static DTProviderPickerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DTProviderPickerFragmentArgs __result = new DTProviderPickerFragmentArgs();
    bundle.setClassLoader(DTProviderPickerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("type")) {
      String type = bundle.getString("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      // Any non-null string replaces the default unchanged.
      __result.type = type;
    }
    return __result;
  }

  @NonNull
  public String getType() {
    return type;
  }
}
