/*
 * Holds a root FrameLayout and an inner FrameLayout that may be null, both stored only through the
 * constructor. getRoot returns the outer one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FrameLayoutPairBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @Nullable
    public final FrameLayout frame;

    public FrameLayoutPairBinding(@NonNull FrameLayout root, @Nullable FrameLayout frame) {
        this.root = root;
        this.frame = frame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
