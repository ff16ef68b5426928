/*
 * Reads flowBannerDetailsFragment's single banner argument from a navigation Bundle; fromBundle
 * rejects a missing key and a null value alike, so getBanner never returns null.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.flow_banner_info;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlowBanner;

import java.util.HashMap;

/**
 * Holds the one required "banner" argument of flowBannerDetailsFragment.
 */
public class FlowBannerDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FlowBannerDetailsFragmentArgs() {
  }

  @NonNull
  public static FlowBannerDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FlowBannerDetailsFragmentArgs __result = new FlowBannerDetailsFragmentArgs();
    // Set before reading so the serialized banner's class is resolved with the app's class loader.
    bundle.setClassLoader(FlowBannerDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("banner")) {
      // StigmatizedFlowBanner is Serializable.
      StigmatizedFlowBanner banner = (StigmatizedFlowBanner) bundle.get("banner");
      // A value of another type has already failed the cast above with ClassCastException; only
      // null reaches this check.
      if (banner == null) {
        throw new IllegalArgumentException("Argument \"banner\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("banner", banner);
    } else {
      throw new IllegalArgumentException("Required argument \"banner\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public StigmatizedFlowBanner getBanner() {
    // Cannot be null, since fromBundle stores only a non-null banner.
    return (StigmatizedFlowBanner) arguments.get("banner");
  }
}
