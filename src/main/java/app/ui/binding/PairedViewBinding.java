package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with a ConstraintLayout root and a divider view.
 */
public final class PairedViewBinding implements ViewBinding {
    public final View divider;

    public final ConstraintLayout root;

    public PairedViewBinding(final ConstraintLayout root, final View divider) {
        this.root = root;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
