/*
 * Inflates or binds item_view_once_sent, a ConstraintLayout with one view_once_divider child kept
 * as divider. inflate inflates unattached, optionally adds the root to parent itself and then
 * calls bind. bind fails with a NullPointerException naming view_once_divider when that child is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.app.velvilix.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PairedViewBinding implements ViewBinding {
    public final View divider;

    public final ConstraintLayout root;

    public PairedViewBinding(final ConstraintLayout root, final View divider) {
        this.root = root;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static PairedViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the return value as the new root; inflating attached would
        // return parent.
        View root = inflater.inflate(R.layout.item_view_once_sent, parent, false);
        if (attachToParent) {
            // parent is only touched here, so a null parent works when attachToParent is false.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PairedViewBinding bind(View rootView) {
        int id = R.id.view_once_divider;
        // divider is kept as a plain View, so any view type under that id is accepted.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast happens only after the divider is found.
        return new PairedViewBinding((ConstraintLayout) rootView, divider);
    }
}
