/*
 * Holds two views passed in by the caller, with left returned as the root by getRoot; no lookups
 * or checks are done.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class TwoViewBinding implements ViewBinding {
    public final View left;

    public final View right;

    public TwoViewBinding(final View left, final View right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public View getRoot() {
        return this.left;
    }
}
