/*
 * Binds an inflated view that has an icon image, an iconRight text view and a labelText text view,
 * keeping only the root and the label. Lookups run in that order and stop at the first missing
 * child with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding implements ViewBinding {
    public final AppCompatTextView label;

    public final ConstraintLayout root;

    public IconTextBinding(final ConstraintLayout root, final AppCompatTextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static IconTextBinding bind(final View view) {
        int id = R.id.icon;
        if ((AppCompatImageView)ViewBindings.findChildViewById(view, id) != null) {
            // The cast comes after the icon check, so a missing icon is reported by name even when
            // the root has the wrong type.
            final ConstraintLayout constraintLayout = (ConstraintLayout)view;
            id = R.id.iconRight;
            // iconRight is looked up as a text view and checked only.
            if ((AppCompatTextView)ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.labelText;
                final AppCompatTextView textView = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new IconTextBinding(constraintLayout, textView);
                }
            }
        }
        // id is the lookup that failed; e.g. with icon and iconRight present but no labelText, the
        // name of R.id.labelText is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
