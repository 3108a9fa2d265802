/*
 * Pairs a root CoordinatorLayout with a RecyclerView. Only the constructor builds it, storing both
 * references without checks, and getRoot returns the CoordinatorLayout for adding to the view
 * tree.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorListBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final RecyclerView list;

    public CoordinatorListBinding(CoordinatorLayout rootView,
            RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
