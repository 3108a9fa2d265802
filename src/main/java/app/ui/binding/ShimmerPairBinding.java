/*
 * Wraps a ShimmerFrameLayout. bind passes the same view as both root and second, so the two fields
 * refer to one layout, while the constructor also accepts two separate ones.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPairBinding implements ViewBinding {

    public final ShimmerFrameLayout rootView;

    public final ShimmerFrameLayout second;

    public ShimmerPairBinding(ShimmerFrameLayout rootView, ShimmerFrameLayout second) {
        this.rootView = rootView;
        this.second = second;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ShimmerPairBinding bind(View rootView) {
        // Any other root type fails this cast with ClassCastException.
        ShimmerFrameLayout _rootView = (ShimmerFrameLayout) rootView;
        return new ShimmerPairBinding(_rootView, _rootView);
    }
}
