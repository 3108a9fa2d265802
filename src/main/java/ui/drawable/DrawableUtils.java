/*
 * Static helpers for Drawables. They copy one drawable's bounds, changing configurations, level,
 * visibility and state onto another, scale the alpha byte of a color held in the top eight bits,
 * attach a callback and its owner, and apply stored alpha, color filter, dither and
 * bitmap-filtering settings.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;

/** Utility methods for working with {@link Drawable}s. */
public final class DrawableUtils {

    public static void copyProperties(Drawable destination, Drawable source) {
        // A null or identical destination is skipped; a non-null destination with a null source
        // throws NullPointerException at getBounds.
        if (destination != null && destination != source) {
            destination.setBounds(source.getBounds());
            destination.setChangingConfigurations(source.getChangingConfigurations());
            destination.setLevel(source.getLevel());
            destination.setVisible(source.isVisible(), /* restart= */ false);
            destination.setState(source.getState());
        }
    }

    public static int multiplyAlpha(int color, int alpha) {
        if (alpha == 255) {
            return color;
        } else if (alpha == 0) {
            return color & 0x00FFFFFF; // Return a completely transparent color.
        }
        // Scales the color's alpha by alpha / 255, approximated as (alpha + alpha / 128) / 256.
        int newAlpha = ((color >>> 24) * (alpha + (alpha >> 7))) >> 8;
        // Example: alpha byte 0x80 with alpha 128 gives 128 * 129 = 16512, which shifted right by
        // 8 is 64, so 0x80 becomes 0x40 while the RGB bits stay unchanged.
        return (newAlpha << 24) | (color & 0x00FFFFFF);
    }

    public static void attachCallback(Drawable drawable, Drawable.Callback callback, DrawableCallbackOwner listener) {
        if (drawable != null) {
            drawable.setCallback(callback);
            if (drawable instanceof CallbackDrawable) {
                CallbackDrawable internalCallback = (CallbackDrawable) drawable;
                internalCallback.setCallbackOwner(listener);
            }
        }
    }

    public static void applyDrawableState(Drawable drawable, DrawableState state) {
        if (drawable == null || state == null) {
            return;
        }
        // A value of -1 leaves that property untouched; for dither and filterBitmap, 0 means false
        // and any other value means true.
        if (state.alpha != -1) {
            drawable.setAlpha(state.alpha);
        }
        if (state.colorFilterSet) {
            drawable.setColorFilter(state.colorFilter);
        }
        if (state.dither != -1) {
            drawable.setDither(state.dither != 0);
        }
        if (state.filterBitmap != -1) {
            drawable.setFilterBitmap(state.filterBitmap != 0);
        }
    }
}
