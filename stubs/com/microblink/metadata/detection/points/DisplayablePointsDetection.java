// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: points
// found on a frame, as x, y pairs in the view's pixels.
package com.microblink.metadata.detection.points;

public class DisplayablePointsDetection {
    private final PointsType pointsType;
    private final float[] points;

    public DisplayablePointsDetection(PointsType pointsType, float[] points) {
        this.pointsType = pointsType;
        this.points = points;
    }

    public PointsType getPointsType() {
        return pointsType;
    }

    /** x0, y0, x1, y1, ... */
    public float[] getPoints() {
        return points;
    }
}
