/*
 * Holds a ConstraintLayout root and a RecyclerView list that its caller has already found and
 * passes in; no lookups or checks happen, so whatever references are passed are stored, and
 * getRoot returns root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final RecyclerView list;

    public final ConstraintLayout root;

    public RecyclerBinding(final ConstraintLayout root, final RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
