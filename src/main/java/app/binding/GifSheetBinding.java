/*
 * Holds typed references to views under a FrameLayout root: a NestedScrollView, a
 * CoordinatorLayout, another FrameLayout, a LinearLayout, a GifView, an ImageView and four
 * TextViews. There is no bind method, so callers find the views themselves and pass them to the
 * constructor, which stores them unchecked. getRoot returns the FrameLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.views.GifView;

public final class GifSheetBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final NestedScrollView scrollview;

    public final FrameLayout frameContainer;

    public final TextView collapsedHeaderText;

    public final TextView collapsedTitleText;

    public final CoordinatorLayout container;

    public final LinearLayout contentLayout;

    public final GifView gifView;

    public final TextView headerText;

    public final ImageView iconImage;

    public final TextView titleText;

    /**
     * Four parameters are TextViews and two are FrameLayouts (rootView and frameContainer), so
     * argument order alone decides which view each field refers to.
     */
    public GifSheetBinding(final FrameLayout rootView, final NestedScrollView scrollview,
            final FrameLayout frameContainer, final TextView collapsedHeaderText,
            final TextView collapsedTitleText, final CoordinatorLayout container,
            final LinearLayout contentLayout, final GifView gifView, final TextView headerText,
            final ImageView iconImage, final TextView titleText) {
        this.rootView = rootView;
        this.scrollview = scrollview;
        this.frameContainer = frameContainer;
        this.collapsedHeaderText = collapsedHeaderText;
        this.collapsedTitleText = collapsedTitleText;
        this.container = container;
        this.contentLayout = contentLayout;
        this.gifView = gifView;
        this.headerText = headerText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override()
    public final View getRoot() {
        return rootView;
    }
}
