/*
 * Holds typed references to the views of a card whose root is a ConstraintLayout: two GifViews,
 * three TextViews, two ImageViews, a Button and more layouts. There is no bind method here, so
 * whoever builds an instance must find every view itself and pass it to the constructor. The
 * constructor stores each argument as given, with no null or type checks. Callers then read the
 * public final fields instead of repeating lookups, and getRoot hands back the rootView that was
 * passed in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.views.GifView;

public final class GifCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout containerLayout;

    public final GifView gifView;

    public final TextView titleText;

    public final TextView captionText;

    public final LinearLayout actionsLayout;

    public final ImageView iconImage;

    public final TextView messageText;

    public final ConstraintLayout headerLayout;

    public final GifView contentGifView;

    public final Button actionButton;

    public final ImageView previewImage;

    /**
     * Several parameters share a type: three ConstraintLayouts, two GifViews, three TextViews and
     * two ImageViews. Swapping two of them still compiles but wires the wrong view to a field, so
     * argument order must follow the parameter list.
     */
    public GifCardBinding(final ConstraintLayout rootView, final ConstraintLayout containerLayout,
            final GifView gifView, final TextView titleText, final TextView captionText,
            final LinearLayout actionsLayout, final ImageView iconImage, final TextView messageText,
            final ConstraintLayout headerLayout, final GifView contentGifView, final Button actionButton,
            final ImageView previewImage) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.gifView = gifView;
        this.titleText = titleText;
        this.captionText = captionText;
        this.actionsLayout = actionsLayout;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.headerLayout = headerLayout;
        this.contentGifView = contentGifView;
        this.actionButton = actionButton;
        this.previewImage = previewImage;
    }

    @Override()
    public final View getRoot() {
        return rootView;
    }
}
