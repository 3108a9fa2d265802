package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout together with one nested binding; getRoot returns the root layout, not the
 * nested binding's root.
 */
public final class ConstraintSectionBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final PlayerControlsBinding section;

    public ConstraintSectionBinding(ConstraintLayout rootView,
            PlayerControlsBinding section) {
        this.rootView = rootView;
        this.section = section;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
