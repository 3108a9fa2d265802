/*
 * Binds or inflates item_place_holder_size, whose root is a single AppCompatTextView kept as label
 * and returned by getRoot. bind rejects a null view with a NullPointerException and otherwise just
 * casts, with no child lookups. inflate adds the root to parent only when asked, then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.app.velvilix.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    public final AppCompatTextView label;

    public TitleBinding(final AppCompatTextView label) {
        this.label = label;
    }

    @Override
    public View getRoot() {
        return this.label;
    }

    public static TitleBinding bind(final View rootView) {
        // findChildViewById is not used here, so null is checked by hand to fail with a named
        // message instead of inside the constructor.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not an AppCompatTextView throws ClassCastException here.
        return new TitleBinding((AppCompatTextView) rootView);
    }

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the text view itself rather than parent, which bind needs.
        View root = inflater.inflate(R.layout.item_place_holder_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
