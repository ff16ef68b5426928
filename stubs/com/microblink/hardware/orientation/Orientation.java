// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: the
// orientation of the screen and of the camera picture.
package com.microblink.hardware.orientation;

/**
 * Only two values here; the SDK's enum also has ORIENTATION_LANDSCAPE_LEFT and
 * ORIENTATION_PORTRAIT_UPSIDE.
 */
public enum Orientation {
    ORIENTATION_PORTRAIT,
    ORIENTATION_LANDSCAPE_RIGHT
}
