/*
 * Pairs a root of type NavControllerUtils with a SmartGridRecyclerView from the Giphy SDK. getRoot
 * returns that root, so NavControllerUtils must be a View; both are stored as given, unchecked.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.universallist.SmartGridRecyclerView;

import widget.NavControllerUtils;

public final class GifGridBinding implements ViewBinding {
    public final NavControllerUtils rootView;

    public final SmartGridRecyclerView gridView;

    public GifGridBinding(final NavControllerUtils rootView, final SmartGridRecyclerView gridView) {
        this.rootView = rootView;
        this.gridView = gridView;
    }

    @Override()
    public final View getRoot() {
        return rootView;
    }
}
