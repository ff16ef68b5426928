// Stand-in for com.twilio.video.CameraCapturer (Twilio Programmable Video SDK), whose native capturer
// can't load on the JVM: the device's front or back camera, as android.hardware.Camera reports it
// (a test supplies the cameras through Robolectric's ShadowCamera).
package com.twilio.video;

import android.content.Context;
import android.hardware.Camera;

public class CameraCapturer {

    public enum CameraSource {
        FRONT_CAMERA(Camera.CameraInfo.CAMERA_FACING_FRONT),
        BACK_CAMERA(Camera.CameraInfo.CAMERA_FACING_BACK);

        final int facing;

        CameraSource(int facing) {
            this.facing = facing;
        }
    }

    private CameraSource cameraSource;

    /**
     * This stub ignores the context, while the SDK's capturer uses it to reach the device's
     * camera.
     */
    public CameraCapturer(Context context, CameraSource cameraSource) {
        this.cameraSource = cameraSource;
    }

    /** Whether the device has a camera facing the source's way. */
    public static boolean isSourceAvailable(CameraSource source) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == source.facing) {
                return true;
            }
        }
        return false;
    }

    public CameraSource getCameraSource() {
        return cameraSource;
    }

    /** Turns to the other camera when the device has one; otherwise stays on the current one. */
    public void switchCamera() {
        CameraSource other = cameraSource == CameraSource.FRONT_CAMERA ? CameraSource.BACK_CAMERA : CameraSource.FRONT_CAMERA;
        if (isSourceAvailable(other)) {
            cameraSource = other;
        }
    }
}
