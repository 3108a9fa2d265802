/*
 * Static wrappers that read a LocalDateTime's month value and set the source-rectangle hint on a
 * picture-in-picture builder.
 */
package app.calling.screen;

import android.app.PictureInPictureParams;
import android.graphics.Rect;

import java.time.LocalDateTime;

public final class PipDateSourceHelper {
    public static int monthValue(LocalDateTime localDateTime) {
        return localDateTime.getMonthValue();
    }
    public static PictureInPictureParams.Builder setSourceRect(PictureInPictureParams.Builder builder, Rect rect) {
        // Returns the same builder for chaining; the rectangle gives the area the system animates
        // from.
        return builder.setSourceRectHint(rect);
    }
}
