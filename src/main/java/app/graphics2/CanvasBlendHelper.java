/*
 * Fills the canvas clip with colour int 0, which is fully transparent, combined through the
 * caller's blend mode.
 */
package app.graphics2;

import android.graphics.BlendMode;
import android.graphics.Canvas;

public final class CanvasBlendHelper {
    public static void applyBlendColor(Canvas canvas, BlendMode blendMode) {
        canvas.drawColor(0, blendMode);
    }
}
