/*
 * Binds a layout rooted in a ConstraintLayout that holds a divider View, a GifView, an ImageView,
 * a LinearLayout and a TextView. bind finds the five children by ID in order and throws a
 * NullPointerException naming the first one that is absent. Otherwise it returns an instance whose
 * public final fields expose them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.giphy.sdk.ui.views.GifView;

public final class GifLoadingBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout actionsLayout;

    public final View divider;

    public final GifView gifView;

    public final ImageView iconImage;

    public final TextView titleText;

    /**
     * Parameter order follows the lookup order in bind (divider, gifView, iconImage,
     * actionsLayout, titleText), not the field order, where actionsLayout comes first. Direct
     * callers must match this order.
     */
    public GifLoadingBinding(final ConstraintLayout rootView, final View divider, final GifView gifView,
            final ImageView iconImage, final LinearLayout actionsLayout, final TextView titleText) {
        this.rootView = rootView;
        this.actionsLayout = actionsLayout;
        this.divider = divider;
        this.gifView = gifView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override()
    public final View getRoot() {
        return rootView;
    }

    /**
     * Uses the labeled-block pattern: if, say, the GifView lookup returns null, the break leaves
     * id at 2131428620 and that ID's resource name goes into the exception.
     */
    public static GifLoadingBinding bind(final View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = 2131428322;
            // The divider is kept as a plain View with no cast, so any view class carrying this ID
            // is accepted.
            final View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131428620;
            final GifView gifView = (GifView) ViewBindings.findChildViewById(rootView, id);
            if (gifView == null) {
                break missingId;
            }

            id = 2131429244;
            final ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131429377;
            final LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = 2131429378;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new GifLoadingBinding((ConstraintLayout) rootView, divider, gifView, iconImage, actionsLayout,
                    titleText);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
