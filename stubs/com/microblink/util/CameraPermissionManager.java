// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: asks
// the user for the camera permission on behalf of an activity.
package com.microblink.util;

import android.Manifest;
import android.app.Activity;

public class CameraPermissionManager {
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 0x6d62;

    private final Activity activity;

    public CameraPermissionManager(Activity activity) {
        this.activity = activity;
    }

    public void askForCameraPermission() {
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA},
                CAMERA_PERMISSION_REQUEST_CODE);
    }
}
