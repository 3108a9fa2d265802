/*
 * Inflates the item_call_outgoing layout, optionally adds it to parent, and wraps its FrameLayout
 * root. No children are looked up, so the only failure in bind is a wrong root type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.app.velvilix.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameRootBinding implements ViewBinding {

    public final FrameLayout rootView;

    public FrameRootBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FrameRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. When attachToParent is true, the addView below needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_call_outgoing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameRootBinding bind(View rootView) {
        // A root that is not a FrameLayout fails this cast with ClassCastException.
        return new FrameRootBinding((FrameLayout) rootView);
    }
}
