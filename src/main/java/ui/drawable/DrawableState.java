package ui.drawable;

import android.graphics.ColorFilter;

/**
 * Drawable properties set on a holder and applied to each drawable it shows (see
 * DrawableUtils.applyDrawableState); -1 and an unset filter mean "leave as it is".
 */
public class DrawableState {
    public int alpha = -1;

    public boolean colorFilterSet = false;

    public ColorFilter colorFilter = null;

    public int dither = -1;

    public int filterBitmap = -1;
}
