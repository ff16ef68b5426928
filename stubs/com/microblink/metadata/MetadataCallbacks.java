// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: the
// callbacks a RecognizerRunnerView reports detection details to while it scans.
package com.microblink.metadata;

import com.microblink.metadata.detection.points.PointsDetectionCallback;

/**
 * Unlike the SDK's class, the stub has no FailedDetectionCallback setter.
 */
public class MetadataCallbacks {
    private PointsDetectionCallback pointsDetectionCallback;

    public PointsDetectionCallback getPointsDetectionCallback() {
        return pointsDetectionCallback;
    }

    public void setPointsDetectionCallback(PointsDetectionCallback pointsDetectionCallback) {
        this.pointsDetectionCallback = pointsDetectionCallback;
    }
}
