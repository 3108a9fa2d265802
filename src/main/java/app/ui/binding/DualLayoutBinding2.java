/*
 * Holds a ConstraintLayout root together with a second ConstraintLayout for content and returns
 * the root from getRoot. It has no inflate or bind method, so callers construct it with views they
 * have already found.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DualLayoutBinding2 implements ViewBinding {

    public final ConstraintLayout root;

    public final ConstraintLayout contentLayout;

    public DualLayoutBinding2(ConstraintLayout rootView,
            ConstraintLayout contentLayout) {
        this.root = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
