/*
 * Builds the Android Matrix that maps a viewBox rectangle into a viewport, steered by an alignment
 * string and a mode number. It also serves as a wall-clock time source. The method first stretches
 * each axis on its own and translates the viewBox origin onto the viewport origin. Mode 2 then
 * forces one uniform scale with its own offsets. Other modes adjust the scale for meet (0) or
 * slice (1) and shift by the alignment keywords.
 */
package time;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class SvgTransforms implements TimeSource {

    public static Matrix computeViewBoxMatrix(RectF viewbox, RectF currentViewPortAsRectF, String align, int meetOrSlice) {
        double spareHeight;
        double viewboxX = (double) viewbox.left;
        double viewboxY = (double) viewbox.top;
        double viewboxWidth = (double) viewbox.width();
        double viewboxHeight = (double) viewbox.height();
        double viewPortX = (double) currentViewPortAsRectF.left;
        double viewPortY = (double) currentViewPortAsRectF.top;
        double viewPortWidth = (double) currentViewPortAsRectF.width();
        double viewPortHeight = (double) currentViewPortAsRectF.height();
        // Example: a 100x50 viewBox at the origin into a 200x200 viewport gives scaleX 2 and
        // scaleY 4 before any adjustment.
        double scaleX = viewPortWidth / viewboxWidth;
        double scaleY = viewPortHeight / viewboxHeight;
        double transformX = viewPortX - (viewboxX * scaleX);
        double transformY = viewPortY - (viewboxY * scaleY);
        // Mode 2 ignores the alignment string. With the example sizes the uniform scale is 2,
        // which is above 1. So transformX loses ((200/2)-100)/2 = 0 and transformY loses
        // (200/2-50)/2 = 25, with the spare space measured in viewBox units. At a scale of 1 or
        // less, it is measured in viewport units.
        if (meetOrSlice == 2) {
            scaleX = Math.min(scaleX, scaleY);
            scaleY = scaleX;
            if (scaleX > 1.0d) {
                transformX -= ((viewPortWidth / scaleY) - viewboxWidth) / 2.0d;
                spareHeight = (viewPortHeight / scaleY) - viewboxHeight;
            } else {
                transformX -= (viewPortWidth - (viewboxWidth * scaleY)) / 2.0d;
                spareHeight = viewPortHeight - (viewboxHeight * scaleY);
            }
            transformY -= spareHeight / 2.0d;
        } else {
            // With the alignment "none" both scales stay independent; otherwise mode 0 takes the
            // smaller scale and mode 1 the larger.
            if (!align.equals("none") && meetOrSlice == 0) {
                scaleY = Math.min(scaleX, scaleY);
                scaleX = scaleY;
            } else if (!align.equals("none") && meetOrSlice == 1) {
                scaleX = Math.max(scaleX, scaleY);
                scaleY = scaleX;
            }
            // The keywords are matched by case-sensitive substring, so "xMidYMax" applies both the
            // xMid and YMax shifts. In the example with mode 0 and "xMidYMid", the scale is 2,
            // which adds 0 to x and (200-100)/2 = 50 to y.
            if (align.contains("xMid")) {
                transformX += (viewPortWidth - (viewboxWidth * scaleX)) / 2.0d;
            }
            if (align.contains("xMax")) {
                transformX += viewPortWidth - (viewboxWidth * scaleX);
            }
            if (align.contains("YMid")) {
                transformY += (viewPortHeight - (viewboxHeight * scaleY)) / 2.0d;
            }
            if (align.contains("YMax")) {
                transformY += viewPortHeight - (viewboxHeight * scaleY);
            }
        }
        Matrix m = new Matrix();
        // postTranslate on the identity matrix followed by preScale gives translate times scale,
        // so points are scaled first and then translated.
        m.postTranslate((float) transformX, (float) transformY);
        m.preScale((float) scaleX, (float) scaleY);
        return m;
    }

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
