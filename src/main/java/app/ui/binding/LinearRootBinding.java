package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a single LinearLayoutCompat, which is also the view returned as the root.
 */
public final class LinearRootBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;

    public LinearRootBinding(LinearLayoutCompat rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
