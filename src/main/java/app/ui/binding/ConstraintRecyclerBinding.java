/*
 * Binds a ConstraintLayout whose only required child is a RecyclerView. inflate creates the
 * constraint_recycler layout and hands its root to bind. bind finds the list by ID and throws if
 * it is absent, so a returned binding always has a list.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public ConstraintRecyclerBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

    public static ConstraintRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintRecyclerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root instead of the parent. The
        // optional attach happens by hand below and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.constraint_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintRecyclerBinding bind(View rootView) {
        int id;
        // The only way out of this block without returning is the break on a missing list. That
        // break leads to the throw, whose message names the recyclerView ID.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ConstraintRecyclerBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
