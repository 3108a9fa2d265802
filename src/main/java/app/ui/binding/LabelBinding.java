/*
 * Inflates or binds the item_msg_status layout, a LinearLayout holding one DynamicSizeTextView,
 * msg_status_text. inflate never attaches while inflating, adds the root to parent on request and
 * delegates to bind. bind throws a NullPointerException naming the id if the text view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.app.velvilix.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import com.app.velvilix.util.DynamicSizeTextView;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    public final LinearLayout root;

    public final DynamicSizeTextView text;

    public LabelBinding(final LinearLayout root, final DynamicSizeTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflated root, not parent, comes back, which is what bind
        // needs.
        View root = inflater.inflate(R.layout.item_msg_status, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LabelBinding bind(View rootView) {
        int id = R.id.msg_status_text;
        // The generic lookup's result is cast to DynamicSizeTextView at this assignment, so a
        // child of another type throws ClassCastException.
        DynamicSizeTextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout for this cast.
        return new LabelBinding((LinearLayout) rootView, text);
    }
}
