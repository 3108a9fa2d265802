package ui.drawable;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.Objects;

/**
 * A Drawable that keeps rotating its child Drawable around its center;
 * one full turn takes {@code period} milliseconds.
 */
public final class RotatingDrawable extends WrappingDrawable implements Runnable {
    /**
     * Degrees in a full turn; also used to mirror the angle when not clockwise.
     */
    static final int BASE_ROTATION_SMOOTHNESS = 360;
    /**
     * Delay in milliseconds between rotation steps.
     */
    static final int DEFAULT_DURATION = 20;

    public final boolean clockwise;
    public final int period;
    public float rotation = 0.0f;
    public boolean scheduled = false;

    public RotatingDrawable(Drawable rotatingDrawable, int period) {
        super(Objects.requireNonNull(rotatingDrawable));
        this.period = period;
        this.clockwise = true;
    }

    @Override
    public final void draw(Canvas canvas) {
        int count = canvas.save();
        Rect bounds = getBounds();
        int centerX = (bounds.right - bounds.left) / 2 + bounds.left;
        int centerY = (bounds.bottom - bounds.top) / 2 + bounds.top;

        canvas.rotate(clockwise ? rotation : BASE_ROTATION_SMOOTHNESS - rotation, centerX, centerY);
        super.draw(canvas);
        canvas.restoreToCount(count);

        // At most one step is pending; run clears the flag so the next draw schedules another.
        if (!scheduled) {
            scheduled = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + DEFAULT_DURATION);
        }
    }

    @Override
    public final void run() {
        scheduled = false;

        // Degrees to advance per frame, kept fractional.
        float smoothness = (((float) DEFAULT_DURATION) / period) * BASE_ROTATION_SMOOTHNESS;

        // Example: period 1000 gives 7.2, so a turn takes about 1000 ms. Long periods give
        // small but non-zero steps.
        rotation += smoothness;
        invalidateSelf();
    }
}
