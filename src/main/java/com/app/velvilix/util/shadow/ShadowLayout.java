/*
 * A FrameLayout that keeps shadow settings and turns them into offsets and padding. Each setter
 * stores its value and then calls updateShadow, which derives the x and y offsets from distance
 * and angle, pads every side by distance plus radius, and requests a new layout. The radius setter
 * also puts a blur mask filter of that radius on the shared paint, except in the layout editor.
 * onMeasure keeps bounds in step with the measured size.
 */
package com.app.velvilix.util.shadow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public final Rect bounds;

    public final ShadowPaint paint;

    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public float shadowDistance;
    public float shadowAngle;
    public int shadowColor;

    public ShadowLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; dithering and bitmap filtering are added on top of it.
        final ShadowPaint p = new ShadowPaint(1);
        p.setDither(true);
        p.setFilterBitmap(true);
        paint = p;
        new Canvas();
        this.bounds = new Rect();
    }

    public final void updateShadow() {
        // Converts the angle from degrees to radians and then projects the distance onto each
        // axis; for distance 10 and angle 90, dx is about 0 and dy is 10, and since canvas y grows
        // downward that offset points down.
        this.shadowDx =
            (float)(this.shadowDistance * Math.cos(this.shadowAngle / 180 * Math.PI));
        this.shadowDy =
            (float)(this.shadowDistance * Math.sin(this.shadowAngle / 180.0f * Math.PI));
        // Truncates toward zero and pads all four sides equally whatever the angle; for example,
        // distance 4.5 and radius 2 give 6 px on each side.
        int padding = (int)(this.shadowDistance + this.shadowRadius);
        this.setPadding(padding, padding, padding, padding);
        super.requestLayout();
    }

    @Override
    public final void dispatchDraw(final Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    public float getShadowAngle() {
        return this.shadowAngle;
    }

    public int getShadowColor() {
        return this.shadowColor;
    }

    public float getShadowDistance() {
        return this.shadowDistance;
    }

    public float getShadowDx() {
        return this.shadowDx;
    }

    public float getShadowDy() {
        return this.shadowDy;
    }

    public float getShadowRadius() {
        return this.shadowRadius;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        this.bounds.set(0, 0, width, height);
    }

    public void setIsShadowed(final boolean isShadowed) {
        this.postInvalidate();
    }

    @SuppressLint("SupportAnnotationUsage")
    public void setShadowAngle(final float angle) {
        // Clamps to 0..360 rather than wrapping, so -30 becomes 0 and 400 becomes 360.
        this.shadowAngle = Math.max(0.0f, Math.min(angle, 360.0f));
        this.updateShadow();
    }

    public void setShadowColor(final int color) {
        this.shadowColor = color;
        Color.alpha(color);
        this.updateShadow();
    }

    public void setShadowDistance(final float distance) {
        this.shadowDistance = distance;
        this.updateShadow();
    }

    public void setShadowRadius(final float radius) {
        this.shadowRadius = Math.max(0.1f, radius);
        // In the layout editor this returns early, so neither the blur filter nor the padding is
        // updated there.
        if (this.isInEditMode()) {
            return;
        }

        final BlurMaskFilter filter =
            new BlurMaskFilter(this.shadowRadius, BlurMaskFilter.Blur.NORMAL);
        this.paint.setMaskFilter(filter);
        this.updateShadow();
    }
}
