// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: which
// camera a scan uses.
package com.microblink.hardware.camera;

/**
 * Unlike the SDK's enum, the stub has no CAMERA_FRONTFACE.
 */
public enum CameraType {
    CAMERA_DEFAULT,
    CAMERA_BACKFACE
}
