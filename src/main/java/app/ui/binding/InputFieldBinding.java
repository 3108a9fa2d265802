/*
 * Inflates or binds the input_field layout and keeps its TextInputEditText with the
 * ConstraintLayout root. inflate always inflates without attaching, adds the root to parent only
 * when asked, then hands the root to bind, which does the single lookup and throws a
 * NullPointerException naming the id if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

public final class InputFieldBinding implements ViewBinding {
    public final TextInputEditText edit;

    public final ConstraintLayout root;

    public InputFieldBinding(final ConstraintLayout root, final TextInputEditText edit) {
        this.root = root;
        this.edit = edit;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static InputFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot true would return the parent instead of the new root, so the
        // root is inflated unattached and added by hand, keeping bind's argument the inflated
        // view.
        View root = inflater.inflate(R.layout.input_field, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView is called on null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputFieldBinding bind(View rootView) {
        int id = R.id.edit;
        // findChildViewById is generic, so no cast is written; a child of another type still fails
        // with ClassCastException at this assignment.
        TextInputEditText edit = ViewBindings.findChildViewById(rootView, id);
        if (edit == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the edit field is found.
        return new InputFieldBinding((ConstraintLayout) rootView, edit);
    }
}
