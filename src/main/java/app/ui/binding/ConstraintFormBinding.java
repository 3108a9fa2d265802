/*
 * Holds a root ConstraintLayout and a nested AvatarProfileBinding2. With no inflate or bind
 * factory, callers build it through the constructor, which stores both references unchecked, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFormBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AvatarProfileBinding2 form;

    public ConstraintFormBinding(ConstraintLayout rootView,
            AvatarProfileBinding2 form) {
        this.rootView = rootView;
        this.form = form;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
