package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import b4.a_2;

/**
 * Holds a root layout and one content layout, both supplied by the caller with no lookup or
 * validation.
 */
public final class DualLayoutBinding2 implements a_2 {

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
