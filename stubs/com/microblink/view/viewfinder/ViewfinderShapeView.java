// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: the
// frame the user lines the document up with, drawn as a rounded outline over the whole view.
package com.microblink.view.viewfinder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderShapeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final float corner;

    public ViewfinderShapeView(Context context) {
        this(context, null);
    }

    public ViewfinderShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        corner = 12 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        frame.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(frame, corner, corner, paint);
    }
}
