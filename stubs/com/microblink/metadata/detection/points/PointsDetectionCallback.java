// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: told
// the points found on a document (its machine-readable zone, or read characters).
package com.microblink.metadata.detection.points;

public interface PointsDetectionCallback {
    void onPointsDetection(DisplayablePointsDetection displayablePointsDetection);
}
