/*
 * Builds the navigation request that opens the profile editor from the choose-profile sheet,
 * carrying whether the profile is a child's and which user it belongs to. Callers get an
 * ActionWhoNeedsCareToEditProfileFragment from the static factory and pass it to a NavController,
 * which reads getActionId and getArguments.
 */
package com.mitavik.ad.s1.presentation.view.children;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;

/**
 * Navigation that the choose-profile sheet starts: editing the user's own profile or a child's.
 */
public class FragmentChooseEditProfileDirections {
  private FragmentChooseEditProfileDirections() {
  }

  @NonNull
  public static ActionWhoNeedsCareToEditProfileFragment actionWhoNeedsCareToEditProfileFragment(
      boolean isChild, @NonNull String userId) {
    return new ActionWhoNeedsCareToEditProfileFragment(isChild, userId);
  }

  public static class ActionWhoNeedsCareToEditProfileFragment implements NavDirections {
    private final boolean isChild;

    @NonNull
    private final String userId;

    private ActionWhoNeedsCareToEditProfileFragment(boolean isChild, @NonNull String userId) {
      this.isChild = isChild;
      this.userId = userId;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // The keys isChild and userId must match the argument names the edit-profile destination
      // reads. A new Bundle is built on each call.
      result.putBoolean("isChild", isChild);
      result.putString("userId", userId);
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_whoNeedsCare_to_editProfileFragment;
    }
  }
}
