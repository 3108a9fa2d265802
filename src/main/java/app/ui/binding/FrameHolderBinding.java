package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root frame and a content frame; getRoot always returns the root.
 */
public final class FrameHolderBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final FrameLayout content;

    public FrameHolderBinding(FrameLayout rootView,
            FrameLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
