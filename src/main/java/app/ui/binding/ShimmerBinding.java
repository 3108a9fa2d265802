/*
 * Holds a ShimmerFrameLayout root and a second ShimmerFrameLayout. Built only through the
 * constructor, which stores both without checks, with getRoot returning the first.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements ViewBinding {

    public final ShimmerFrameLayout rootView;

    public final ShimmerFrameLayout second;

    public ShimmerBinding(ShimmerFrameLayout rootView, ShimmerFrameLayout second) {
        this.rootView = rootView;
        this.second = second;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
