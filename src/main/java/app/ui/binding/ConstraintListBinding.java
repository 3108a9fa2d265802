/*
 * Pairs a root ConstraintLayout with a RecyclerView. The constructor is the only way to build it
 * and stores both references without checks, and getRoot hands back the ConstraintLayout for
 * placing on screen.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final RecyclerView list;

    public ConstraintListBinding(ConstraintLayout rootView,
            RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
