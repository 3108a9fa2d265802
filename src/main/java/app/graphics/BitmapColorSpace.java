/*
 * Sets the color space that BitmapFactory decoding with these options should produce; this field
 * requires Android 8.0 (API 26).
 */
package app.graphics;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public final class BitmapColorSpace {
    public static void setPreferredColorSpace(
            BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
