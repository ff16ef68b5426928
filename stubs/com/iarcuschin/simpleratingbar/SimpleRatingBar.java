// Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar), which no registry serves: a view
// that shows a rating as a row of five stars, filled up to the rating, and lets the user set it
// by touching a star.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    /**
     * The star count is fixed at five here, but the library's star count can be set.
     */
    private static final int STAR_COUNT = 5;

    private float rating = 0f;
    private int borderColor = Color.GRAY;
    private OnRatingBarChangeListener listener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The `AttributeSet` is ignored here, but the library reads its srb_ XML attributes, such
        // as the rating and the colours.
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (24 * getResources().getDisplayMetrics().density);
        int width = resolveSize(star * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / STAR_COUNT;
        float inner = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(cell, inner);
        if (size <= 0f) return;
        borderPaint.setColor(borderColor);
        // Stars are filled in the border colour because this stub has no fill colour, but the
        // library has its own fill colour, set with `setFillColor`.
        fillPaint.setColor(borderColor);
        float cy = getPaddingTop() + inner / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            Path star = starPath(cx, cy, size / 2f * 0.9f);
            float filled = Math.max(0f, Math.min(1f, rating - i));
            if (filled > 0f) {
                canvas.save();
                canvas.clipRect(cx - size / 2f, cy - size / 2f, cx - size / 2f + size * filled, cy + size / 2f);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(star, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches go unhandled here, but the library changes the rating on
        // touch whether or not a listener is set.
        if (!isEnabled() || listener == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / STAR_COUNT;
            if (cell > 0f) {
                // The rating is set only on release and only to whole stars, so a touch 2.3 cells
                // in gives 3. The library also follows a drag.
                setRating((float) Math.ceil((event.getX() - getPaddingLeft()) / cell));
                listener.onRatingChanged(this, rating, true);
            }
            performClick();
        }
        return true;
    }

    private static Path starPath(float cx, float cy, float radius) {
        Path path = new Path();
        float inner = radius * 0.45f;
        for (int point = 0; point < 10; point++) {
            float r = point % 2 == 0 ? radius : inner;
            double angle = Math.PI / 5 * point - Math.PI / 2;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (point == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}
