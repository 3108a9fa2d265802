/*
 * Inflates the item_call_incoming layout, optionally adds it to parent, and wraps its FrameLayout
 * root. No child views are looked up, so bind never throws the missing-view error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.app.velvilix.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {

    public final FrameLayout rootView;

    public FrameBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching with a null parent throws, because addView below is called on it directly.
        View root = inflater.inflate(R.layout.item_call_incoming, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameBinding bind(View rootView) {
        // A root of another class fails this cast with ClassCastException.
        return new FrameBinding((FrameLayout) rootView);
    }
}
