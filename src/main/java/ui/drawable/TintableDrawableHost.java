package ui.drawable;

import android.graphics.drawable.Drawable;

/**
 * A drawable made of layers that can be read and replaced by index (see IndexedDrawableProvider).
 */
public interface TintableDrawableHost {
    Drawable getDrawable(int index);

    /** Puts value at index and returns the drawable that was there. */
    Drawable setDrawable(Drawable value, int index);
}
