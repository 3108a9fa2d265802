/*
 * Binds a ConstraintLayout root that must contain a GifView and an ImageView but keeps only the
 * GifView. bind throws a NullPointerException naming whichever of the two is missing first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.giphy.sdk.ui.views.GifView;

public final class GifPreviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final GifView gifView;

    public GifPreviewBinding(final ConstraintLayout rootView, final GifView gifView) {
        this.rootView = rootView;
        this.gifView = gifView;
    }

    @Override()
    public final View getRoot() {
        return rootView;
    }

    public static GifPreviewBinding bind(final View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = 2131428620;
            final GifView gifView = (GifView) ViewBindings.findChildViewById(rootView, id);
            if (gifView == null) {
                break missingId;
            }

            // Unlike the other bind methods, the root is cast here, between the two lookups. A
            // root of another type therefore throws ClassCastException before the ImageView is
            // checked.
            final ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = 2131430183;
            if ((ImageView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            return new GifPreviewBinding(constraintLayout, gifView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
