// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: shows
// the characters read so far as dots; each detection adds its points until it is cleared.
package com.microblink.view.ocrResult;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.microblink.hardware.orientation.Orientation;
import com.microblink.metadata.detection.points.DisplayablePointsDetection;

import java.util.ArrayList;
import java.util.List;

public class OcrResultDotsView {
    private final DotsView view;
    /**
     * Both orientations are only stored, and onDraw draws each point where its coordinates say,
     * while the SDK's view places points by these orientations.
     */
    private Orientation hostOrientation;
    private final Orientation initialOrientation;

    public OcrResultDotsView(Context context, Orientation hostOrientation,
                             Orientation initialOrientation) {
        this.view = new DotsView(context);
        this.hostOrientation = hostOrientation;
        this.initialOrientation = initialOrientation;
    }

    public View getView() {
        return view;
    }

    public void addDisplayablePointsDetection(DisplayablePointsDetection detection) {
        view.points.add(detection.getPoints());
        view.invalidate();
    }

    public void clearDisplayedContent() {
        view.points.clear();
        view.invalidate();
    }

    public void setHostActivityOrientation(Orientation orientation) {
        hostOrientation = orientation;
        view.invalidate();
    }

    private static class DotsView extends View {
        final List<float[]> points = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float radius;

        DotsView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
            radius = 3 * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (float[] set : points) {
                for (int i = 0; i + 1 < set.length; i += 2) {
                    canvas.drawCircle(set[i], set[i + 1], radius, paint);
                }
            }
        }
    }
}
