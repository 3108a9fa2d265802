package io.talbevo.sdk;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutBinding implements ViewBinding {
    public final RelativeLayout root;

    /**
     * Only the root is stored; the other views are accepted and dropped.
     */
    public RelativeLayoutBinding(RelativeLayout root, RelativeLayout layout, TextView textView) {
        super();
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
