package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Composes three nested bindings for included layouts; each exposes its own views, reached through
 * these fields rather than the root.
 */
public final class ConstraintMultiBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ChronometerBinding headerBinding;

    @NonNull
    public final PlayerControlsBinding footerBinding;

    @NonNull
    public final FrameTextBinding bodyBinding;

    public ConstraintMultiBinding(@NonNull ConstraintLayout root,
            @NonNull ChronometerBinding headerBinding,
            @NonNull PlayerControlsBinding footerBinding,
            @NonNull FrameTextBinding bodyBinding) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.bodyBinding = bodyBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
