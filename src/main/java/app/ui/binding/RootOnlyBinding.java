/*
 * Wraps a view whose root is a ConstraintLayout, with no child lookups. bind rejects a null view
 * with a NullPointerException and otherwise casts the view.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {

    public final ConstraintLayout root;

    public RootOnlyBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * The explicit null check gives the error message "rootView". A non-null view that is not a
     * ConstraintLayout fails at the cast with ClassCastException.
     */
    public static RootOnlyBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RootOnlyBinding((ConstraintLayout) rootView);
    }
}
