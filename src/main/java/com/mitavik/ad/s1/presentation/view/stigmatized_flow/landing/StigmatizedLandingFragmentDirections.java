/*
 * Builds the navigation actions that leave the landing screen. Each static factory checks its
 * required object arguments and returns an action object that keeps the values in a map under the
 * destination's argument names. The navigation controller then calls getActionId and getArguments,
 * and getArguments copies the map into a new Bundle on every call. Ints go in with putInt, strings
 * with putString, and the domain objects (symptom, banner, summary data) with putSerializable. The
 * one action without arguments is a plain ActionOnlyNavDirections.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.mitavik.ad.s1.R;
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom;
import com.mitavik.ad.s1.domain.models.stigmatized_flow.payment.SummaryData;
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlowBanner;
import java.io.Serializable;
import java.util.HashMap;

/**
 * Actions of stigmatizedLandingFragment in nav_graph_main; argument names are those of the destinations.
 */
public class StigmatizedLandingFragmentDirections {
  /**
   * The private constructor leaves the static factories as the only way in; the class itself never
   * has instances and holds no state.
   */
  private StigmatizedLandingFragmentDirections() {
  }

  /**
   * A null symptom makes the constructor throw IllegalArgumentException, so the mistake surfaces
   * at this call, before any navigation starts.
   */
  @NonNull
  public static ActionStigmatizedLandingFragmentToSymptomOptionsBottomSheetFragment actionStigmatizedLandingFragmentToSymptomOptionsBottomSheetFragment(@NonNull Symptom symptom) {
    return new ActionStigmatizedLandingFragmentToSymptomOptionsBottomSheetFragment(symptom);
  }

  /**
   * requestId is a primitive and so is always present; only symptomTitle may be null here.
   */
  @NonNull
  public static ActionStigmatizedLandingFragmentToStigmatizedRequestDetailsFragment actionStigmatizedLandingFragmentToStigmatizedRequestDetailsFragment(int requestId, @Nullable String symptomTitle) {
    return new ActionStigmatizedLandingFragmentToStigmatizedRequestDetailsFragment(requestId, symptomTitle);
  }

  /**
   * Unlike the details action, symptomTitle is required here: a null makes the constructor throw
   * IllegalArgumentException.
   */
  @NonNull
  public static ActionStigmatizedLandingFragmentToSymptomQuestionnaireInfoFragment actionStigmatizedLandingFragmentToSymptomQuestionnaireInfoFragment(int symptomId, @NonNull String symptomTitle) {
    return new ActionStigmatizedLandingFragmentToSymptomQuestionnaireInfoFragment(symptomId, symptomTitle);
  }

  /**
   * The names of this factory and its class start from stigmatizedFragment rather than
   * stigmatizedLandingFragment, in line with the action id the class returns.
   */
  @NonNull
  public static ActionStigmatizedFragmentToSymptomsQuestionnaireFragment actionStigmatizedFragmentToSymptomsQuestionnaireFragment(int symptomId) {
    return new ActionStigmatizedFragmentToSymptomsQuestionnaireFragment(symptomId);
  }

  /**
   * The banner is required and reaches the banner details screen as a single Serializable bundle
   * value under the key banner.
   */
  @NonNull
  public static ActionStigmatizedLandingFragmentToFlowBannerDetailsFragment actionStigmatizedLandingFragmentToFlowBannerDetailsFragment(@NonNull StigmatizedFlowBanner banner) {
    return new ActionStigmatizedLandingFragmentToFlowBannerDetailsFragment(banner);
  }

  /**
   * With nothing to pass, ActionOnlyNavDirections carries just the action id and hands out an
   * empty argument bundle.
   */
  @NonNull
  public static NavDirections actionStigmatizedLandingFragmentToStigmatizedRequestsFragment() {
    return new ActionOnlyNavDirections(R.id.action_stigmatizedLandingFragment_to_stigmatizedRequestsFragment);
  }

  /**
   * summaryData is required and is stored under summary_data, the destination's argument name, not
   * under the Java parameter name.
   */
  @NonNull
  public static ActionStigmatizedLandingFragmentToStigmatizedRequestSummaryFragment actionStigmatizedLandingFragmentToStigmatizedRequestSummaryFragment(@NonNull SummaryData summaryData) {
    return new ActionStigmatizedLandingFragmentToStigmatizedRequestSummaryFragment(summaryData);
  }

  public static class ActionStigmatizedLandingFragmentToSymptomOptionsBottomSheetFragment implements NavDirections {
    /**
     * A raw map from argument name to value, filled only by the constructor; because getArguments
     * builds a fresh Bundle from it each time, one action object can be navigated with more than
     * once.
     */
    private final HashMap arguments = new HashMap();

    private ActionStigmatizedLandingFragmentToSymptomOptionsBottomSheetFragment(@NonNull Symptom symptom) {
      // Checked at run time as well, because @NonNull is only an annotation and a Java caller can
      // still pass null.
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
      // Always true here, since the constructor either puts the key or throws before returning.
      if (arguments.containsKey("symptom")) {
        // Class.cast selects the Serializable overload of putSerializable and throws
        // ClassCastException at run time if the object is not Serializable.
        Symptom symptom = (Symptom) arguments.get("symptom");
        // Symptom is Serializable, not Parcelable.
        __result.putSerializable("symptom", Serializable.class.cast(symptom));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_stigmatizedLandingFragment_to_symptomOptionsBottomSheetFragment;
    }
  }

  public static class ActionStigmatizedLandingFragmentToStigmatizedRequestDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStigmatizedLandingFragmentToStigmatizedRequestDetailsFragment(int requestId, @Nullable String symptomTitle) {
      // The int is boxed to Integer in the map and unboxed again by the (int) cast in
      // getArguments.
      this.arguments.put("request_id", requestId);
      // A null title is stored as well; HashMap accepts null values, and containsKey still reports
      // the key.
      this.arguments.put("symptom_title", symptomTitle);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("request_id")) {
        int requestId = (int) arguments.get("request_id");
        __result.putInt("request_id", requestId);
      }
      // True even for a null title, so the bundle maps symptom_title to null instead of leaving
      // the key out.
      if (arguments.containsKey("symptom_title")) {
        String symptomTitle = (String) arguments.get("symptom_title");
        __result.putString("symptom_title", symptomTitle);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_stigmatizedLandingFragment_to_stigmatizedRequestDetailsFragment;
    }
  }

  public static class ActionStigmatizedLandingFragmentToSymptomQuestionnaireInfoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStigmatizedLandingFragmentToSymptomQuestionnaireInfoFragment(int symptomId, @NonNull String symptomTitle) {
      this.arguments.put("symptom_id", symptomId);
      // symptom_id is already in the map when this check runs, but a null title throws out of the
      // constructor, so no half-filled action is ever returned.
      if (symptomTitle == null) {
        throw new IllegalArgumentException("Argument \"symptom_title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("symptom_title", symptomTitle);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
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

    @Override
    public int getActionId() {
      return R.id.action_stigmatizedLandingFragment_to_symptomQuestionnaireInfoFragment;
    }
  }

  public static class ActionStigmatizedFragmentToSymptomsQuestionnaireFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStigmatizedFragmentToSymptomsQuestionnaireFragment(int symptomId) {
      // The key is written symptomId, in camelCase, unlike the snake_case keys of the other
      // actions here; the destination must read it under exactly this name.
      this.arguments.put("symptomId", symptomId);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("symptomId")) {
        int symptomId = (int) arguments.get("symptomId");
        __result.putInt("symptomId", symptomId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_stigmatizedFragment_to_symptomsQuestionnaireFragment;
    }
  }

  public static class ActionStigmatizedLandingFragmentToFlowBannerDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStigmatizedLandingFragmentToFlowBannerDetailsFragment(@NonNull StigmatizedFlowBanner banner) {
      // Same check as for the symptom: the banner must exist before the action is built.
      if (banner == null) {
        throw new IllegalArgumentException("Argument \"banner\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("banner", banner);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("banner")) {
        StigmatizedFlowBanner banner = (StigmatizedFlowBanner) arguments.get("banner");
        // StigmatizedFlowBanner is Serializable, not Parcelable.
        __result.putSerializable("banner", Serializable.class.cast(banner));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_stigmatizedLandingFragment_to_flowBannerDetailsFragment;
    }
  }

  public static class ActionStigmatizedLandingFragmentToStigmatizedRequestSummaryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionStigmatizedLandingFragmentToStigmatizedRequestSummaryFragment(@NonNull SummaryData summaryData) {
      // The message names summary_data, the bundle key, rather than the parameter summaryData.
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
      // Always true, since the constructor stores summary_data or throws.
      if (arguments.containsKey("summary_data")) {
        SummaryData summaryData = (SummaryData) arguments.get("summary_data");
        // SummaryData is Serializable, not Parcelable.
        __result.putSerializable("summary_data", Serializable.class.cast(summaryData));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_stigmatizedLandingFragment_to_stigmatizedRequestSummaryFragment;
    }
  }
}
