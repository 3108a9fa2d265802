/*
 * Inflates the item_contact_details_footer layout into a parent without attaching it and keeps the
 * root and its single divider child. A missing divider ends inflate with a NullPointerException
 * naming that id by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FooterBinding implements ViewBinding {
    public final View divider;

    public final ConstraintLayout rootView;

    public FooterBinding(final ConstraintLayout rootView, final View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static FooterBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        final View root = inflater.inflate(R.layout.item_contact_details_footer, parent, false);
        // Only one lookup happens, so the id can stay final and the error message reads it
        // directly.
        final int divider = R.id.divider;
        final View child = ViewBindings.findChildViewById(root, divider);
        if (child != null) {
            // The root is cast to ConstraintLayout here, so a layout whose root has another type
            // throws ClassCastException.
            return new FooterBinding((ConstraintLayout)root, child);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(divider)));
    }
}
