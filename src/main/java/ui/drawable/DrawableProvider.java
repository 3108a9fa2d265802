package ui.drawable;

import android.graphics.drawable.Drawable;

/** Exposes operations on a Drawable. */
public interface DrawableProvider {
    Drawable getDrawable();

    /**
     * Implementations decide what is returned; IndexedDrawableProvider passes the host's result
     * through.
     */
    Drawable setDrawable(Drawable value);
}
