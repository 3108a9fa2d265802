/*
 * Wraps a root ConstraintLayout together with a nested PhotoEditorScreenBinding. Only the
 * constructor creates it and stores both without checks, and getRoot returns the ConstraintLayout
 * as the view to attach.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintPairBinding2 implements ViewBinding {

    public final ConstraintLayout rootView;

    public final PhotoEditorScreenBinding inner;

    public ConstraintPairBinding2(ConstraintLayout rootView,
            PhotoEditorScreenBinding inner) {
        this.rootView = rootView;
        this.inner = inner;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
