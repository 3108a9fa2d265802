/*
 * Inflates the item_date_view layout and wraps its ConstraintLayout root with the
 * DynamicSizeTextView whose id is date_text. inflate adds the root to parent only when
 * attachToParent is true, then bind looks up the text view and throws NullPointerException naming
 * the id if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.app.velvilix.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.DynamicSizeTextView;

public final class ConstraintSizedTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final DynamicSizeTextView sizedText;

    public ConstraintSizedTextBinding(ConstraintLayout rootView,
            DynamicSizeTextView sizedText) {
        this.rootView = rootView;
        this.sizedText = sizedText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ConstraintSizedTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_date_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintSizedTextBinding bind(View rootView) {
        int id = R.id.date_text;
        // The generic lookup returns the requested type directly. If the view under date_text is
        // of another class, the assignment fails with ClassCastException instead of the
        // missing-view error.
        DynamicSizeTextView sizedText = ViewBindings.findChildViewById(rootView, id);
        if (sizedText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ConstraintSizedTextBinding((ConstraintLayout) rootView, sizedText);
    }
}
