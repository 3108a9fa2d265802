/*
 * Draws a filled triangle in one of four directions chosen by shape, using its own Paint instead
 * of ColorDrawable's color. The path is rebuilt whenever the bounds change and is built lazily on
 * the first draw. The color, alpha and filter setters go to the paint, and getOpacity reads them
 * back.
 */
package io.talbevo.sdk;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

public final class TriangleDrawable extends ColorDrawable {
    public final Paint paint;
    /**
     * 0 left, 1 up, 2 right, 3 down; any other value leaves the path empty, so nothing is drawn.
     */
    public final int shape;

    public Path path;

    public TriangleDrawable(int shape) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.WHITE);

        this.shape = shape;
    }

    @Override public void draw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        if (path == null) {
            // Covers a draw before any bounds change has built the path.
            buildPath(getBounds());
        }
        canvas.drawPath(path, paint);
    }

    @Override public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override public void setColor(int color) {
        paint.setColor(color);
    }

    @Override public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        if (paint.getColorFilter() != null) {
            return PixelFormat.TRANSLUCENT;
        }

        // Alpha is the top byte: white 0xFFFFFFFF gives 255 and OPAQUE, while 0x80FFFFFF gives 128
        // and falls through to TRANSLUCENT.
        switch (paint.getColor() >>> 24) {
            case 255:
                return PixelFormat.OPAQUE;
            case 0:
                return PixelFormat.TRANSPARENT;
        }

        return PixelFormat.TRANSLUCENT;
    }

    @Override public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Rebuilding here keeps the triangle matched to the new size before the next draw.
        buildPath(bounds);
    }

    public synchronized void buildPath(Rect bounds) {
        path = new Path();
        switch (shape) {
            case 0: // pointing left
                // Coordinates use only width and height from origin 0,0, so bounds.left and top do
                // not shift the triangle; integer halving rounds down, so height 15 puts the tip
                // at 7.
                path.moveTo(bounds.width(), bounds.height());
                path.lineTo(0, bounds.height() / 2);
                path.lineTo(bounds.width(), 0);
                path.lineTo(bounds.width(), bounds.height());
                break;
            case 1: // pointing up
                path.moveTo(0, bounds.height());
                path.lineTo(bounds.width() / 2, 0);
                path.lineTo(bounds.width(), bounds.height());
                path.lineTo(0, bounds.height());
                break;
            case 2: // pointing right
                path.moveTo(0, 0);
                path.lineTo(bounds.width(), bounds.height() / 2);
                path.lineTo(0, bounds.height());
                path.lineTo(0, 0);
                break;
            case 3: // pointing down
                path.moveTo(0, 0);
                path.lineTo(bounds.width() / 2, bounds.height());
                path.lineTo(bounds.width(), 0);
                path.lineTo(0, 0);
                break;
        }
        // Closing joins the last point back to the start.
        path.close();
    }
}
