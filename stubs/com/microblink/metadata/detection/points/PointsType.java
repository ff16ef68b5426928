// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: what a
// set of detected points marks.
package com.microblink.metadata.detection.points;

public enum PointsType {
    /** The corners of a machine-readable zone. */
    MRTD_DETECTION,
    /** Characters that were read. */
    OCR_RESULT
}
