/*
 * Inflates the bs_recycler layout with no parent and keeps its root and RecyclerView list. The
 * title text and top ViewStub are checked to exist but not stored, and the first missing child
 * stops inflate with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.velvilix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BsRecyclerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RecyclerView list;

    public BsRecyclerBinding(final ConstraintLayout root, final RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static BsRecyclerBinding inflate(final LayoutInflater inflater) {
        // With a null parent the layout_ attributes of the XML root are not turned into layout
        // params, and nothing is attached, so the caller must add getRoot() to a hierarchy itself.
        final View root = inflater.inflate(R.layout.bs_recycler, null, false);
        int id = R.id.list;
        final RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
            id = R.id.title;
            if ((AppCompatTextView)ViewBindings.findChildViewById(root, id) != null) {
                id = R.id.top;
                // A ViewStub counts as present only before it is inflated, since inflating
                // replaces it in the tree; here the layout was just inflated, so it is still
                // there.
                if ((ViewStub)ViewBindings.findChildViewById(root, id) != null) {
                    return new BsRecyclerBinding((ConstraintLayout)root, recyclerView);
                }
            }
        }
        // id tracks whichever lookup failed last, e.g. R.id.title when list exists but title does
        // not.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
