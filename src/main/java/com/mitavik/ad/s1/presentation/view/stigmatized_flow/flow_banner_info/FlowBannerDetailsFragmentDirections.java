/*
 * Builds the three actions that leave flowBannerDetailsFragment. Each factory returns a
 * NavDirections object that keeps its one argument in a private map. The constructor validates and
 * stores the argument, and getArguments copies it into a new Bundle under the same key on every
 * call. summary_data and symptom must be non-null and are written as Serializable, while symptomId
 * is a plain int with no check. The Symptom here is the stigmatized_flow model, not the symptoms
 * model the other screens use.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.flow_banner_info;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom;
import com.mitavik.ad.s1.domain.models.stigmatized_flow.payment.SummaryData;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Actions of flowBannerDetailsFragment in nav_graph_main; argument names are those of the destinations.
 */
public class FlowBannerDetailsFragmentDirections {
  private FlowBannerDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionFlowBannerDetailsFragmentToStigmatizedRequestSummaryFragment actionFlowBannerDetailsFragmentToStigmatizedRequestSummaryFragment(@NonNull SummaryData summaryData) {
    return new ActionFlowBannerDetailsFragmentToStigmatizedRequestSummaryFragment(summaryData);
  }

  @NonNull
  public static ActionFlowBannerDetailsFragmentToSymptomOptionsBottomSheetFragment actionFlowBannerDetailsFragmentToSymptomOptionsBottomSheetFragment(@NonNull Symptom symptom) {
    return new ActionFlowBannerDetailsFragmentToSymptomOptionsBottomSheetFragment(symptom);
  }

  @NonNull
  public static ActionFlowBannerDetailsFragmentToSymptomsQuestionnaireFragment actionFlowBannerDetailsFragmentToSymptomsQuestionnaireFragment(int symptomId) {
    return new ActionFlowBannerDetailsFragmentToSymptomsQuestionnaireFragment(symptomId);
  }

  public static class ActionFlowBannerDetailsFragmentToStigmatizedRequestSummaryFragment implements NavDirections {
    /**
     * Holds exactly one entry, summary_data, once the constructor has run.
     */
    private final HashMap arguments = new HashMap();

    private ActionFlowBannerDetailsFragmentToStigmatizedRequestSummaryFragment(@NonNull SummaryData summaryData) {
      // @NonNull does not stop a Java caller from passing null; this check makes the action fail
      // when it is built.
      if (summaryData == null) {
        throw new IllegalArgumentException("Argument \"summary_data\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("summary_data", summaryData);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores summary_data, so this branch always runs.
      if (arguments.containsKey("summary_data")) {
        SummaryData summaryData = (SummaryData) arguments.get("summary_data");
        // SummaryData is Serializable, not Parcelable.
        __result.putSerializable("summary_data", Serializable.class.cast(summaryData));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Nav graph id of the action to the stigmatized request summary.
      return R.id.action_flowBannerDetailsFragment_to_stigmatizedRequestSummaryFragment;
    }
  }

  public static class ActionFlowBannerDetailsFragmentToSymptomOptionsBottomSheetFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFlowBannerDetailsFragmentToSymptomOptionsBottomSheetFragment(@NonNull Symptom symptom) {
      // The same build-time null check as in the summary action.
      if (symptom == null) {
        throw new IllegalArgumentException("Argument \"symptom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom", symptom);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true, since the constructor stores symptom.
      if (arguments.containsKey("symptom")) {
        Symptom symptom = (Symptom) arguments.get("symptom");
        // Symptom is Serializable, not Parcelable.
        __result.putSerializable("symptom", Serializable.class.cast(symptom));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_flowBannerDetailsFragment_to_symptomOptionsBottomSheetFragment;
    }
  }

  public static class ActionFlowBannerDetailsFragmentToSymptomsQuestionnaireFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFlowBannerDetailsFragmentToSymptomsQuestionnaireFragment(int symptomId) {
      // Stored boxed as an Integer.
      this.arguments.put("symptomId", symptomId);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("symptomId")) {
        // Unboxes the Integer the constructor stored, which cannot be null.
        int symptomId = (int) arguments.get("symptomId");
        __result.putInt("symptomId", symptomId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Nav graph id of the action to the symptoms questionnaire.
      return R.id.action_flowBannerDetailsFragment_to_symptomsQuestionnaireFragment;
    }
  }
}
