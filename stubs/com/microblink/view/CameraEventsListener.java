// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: told
// what the camera of a RecognizerRunnerView does.
package com.microblink.view;

import android.graphics.Rect;

public interface CameraEventsListener {
    void onCameraPreviewStarted();

    void onCameraPreviewStopped();

    void onError(Throwable ex);

    /** The view cannot use the camera until the user grants the permission. */
    void onCameraPermissionDenied();

    void onAutofocusFailed();

    void onAutofocusStarted(Rect[] focusAreas);

    void onAutofocusStopped(Rect[] focusAreas);
}
