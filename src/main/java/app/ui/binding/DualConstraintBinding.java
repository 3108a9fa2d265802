/*
 * Holds a root ConstraintLayout and a second ConstraintLayout. Built only through the constructor,
 * which stores both unchecked, with getRoot returning the first as the view to attach.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualConstraintBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout secondary;

    public DualConstraintBinding(ConstraintLayout rootView,
            ConstraintLayout secondary) {
        this.rootView = rootView;
        this.secondary = secondary;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
