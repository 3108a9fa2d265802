/*
 * Wraps the linear_root layout, whose root is the only view it exposes. inflate creates it
 * detached, adds it to the parent on request, and passes it to bind.
 */
package app.ui.binding;

import android.view.View;
import com.app.velvilix.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;

    public LinearRootBinding(LinearLayoutCompat rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static LinearRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_root, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another type fails here with ClassCastException.
        return new LinearRootBinding((LinearLayoutCompat) rootView);
    }
}
