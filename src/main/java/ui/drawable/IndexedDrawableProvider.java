/*
 * Binds a TintableDrawableHost and a fixed index to DrawableProvider, forwarding getDrawable and
 * setDrawable to the host's indexed methods. setDrawable returns whatever the host returns, and
 * the index is not range-checked here.
 */
package ui.drawable;

import android.graphics.drawable.Drawable;

/** Exposes operations on a {@link TintableDrawableHost} drawable at a specific index. */
public final class IndexedDrawableProvider implements DrawableProvider {
    public final TintableDrawableHost drawable;
    public final int index;

    public IndexedDrawableProvider(TintableDrawableHost drawable, int index) {
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public final Drawable getDrawable() {
        return drawable.getDrawable(index);
    }

    @Override
    public final Drawable setDrawable(Drawable value) {
        return drawable.setDrawable(value, index);
    }
}
