// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: an
// overlay that draws the points of one detection as dots.
package com.microblink.view.viewfinder.points;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.microblink.hardware.orientation.Orientation;
import com.microblink.metadata.detection.points.DisplayablePointsDetection;

public class PointSetView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    /**
     * onDraw never reads hostOrientation, so dots sit at the coordinates as given, while the SDK's
     * view places them by the host orientation.
     */
    private Orientation hostOrientation;
    private float[] points;

    /** radiusDp: the radius of each dot, in dp. */
    public PointSetView(Context context, AttributeSet attrs, Orientation hostOrientation,
                        int radiusDp, int color) {
        super(context, attrs);
        this.hostOrientation = hostOrientation;
        this.radius = radiusDp * context.getResources().getDisplayMetrics().density;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDisplayablePointsDetection(DisplayablePointsDetection detection) {
        points = detection.getPoints();
        invalidate();
    }

    public void clearDisplayedContent() {
        points = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points == null) {
            return;
        }
        for (int i = 0; i + 1 < points.length; i += 2) {
            canvas.drawCircle(points[i], points[i + 1], radius, paint);
        }
    }
}
