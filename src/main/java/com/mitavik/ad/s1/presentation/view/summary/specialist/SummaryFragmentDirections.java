/*
 * Builds the single action from the specialist summary into the scanning graph. It packs five
 * optional user strings into a Bundle that an anonymous NavDirections captures. The multiword
 * names go under the keys first_name, last_name and civil_id.
 */
package com.mitavik.ad.s1.presentation.view.summary.specialist;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.mitavik.ad.s1.R;

/**
 * Navigation actions of the specialist summary that its code builds as directions.
 */
public class SummaryFragmentDirections {
  private SummaryFragmentDirections() {
  }

  /** Opens the ID scanning graph with what is known of the user; every value may be null. */
  @NonNull
  public static NavDirections actionSummaryFragmentToNavGraphScaning(@Nullable String birthday,
      @Nullable String gender, @Nullable String firstName, @Nullable String lastName,
      @Nullable String civilId) {
    // Built once per call; getArguments returns this same instance every time, so any change a
    // caller makes to the returned Bundle shows up on later calls.
    final Bundle arguments = new Bundle();
    arguments.putString("birthday", birthday);
    arguments.putString("gender", gender);
    arguments.putString("first_name", firstName);
    arguments.putString("last_name", lastName);
    arguments.putString("civil_id", civilId);
    // The anonymous class keeps Object's equals, so two directions built with the same values
    // never compare equal.
    return new NavDirections() {
      @Override
      public int getActionId() {
        return R.id.action_summaryFragment_to_nav_graph_scaning;
      }

      @NonNull
      @Override
      public Bundle getArguments() {
        return arguments;
      }
    };
  }
}
