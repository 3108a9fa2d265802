/*
 * Holds typed references for a card laid out in a ConstraintLayout. It has the same fields as
 * GifCardBinding, except that a GPHVideoPlayerView takes the place of the second GifView. Callers
 * locate each view and pass it to the constructor, which stores it as given; afterwards they read
 * the public final fields. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.views.GPHVideoPlayerView;
import com.giphy.sdk.ui.views.GifView;

public final class GifVideoCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout containerLayout;

    public final GifView gifView;

    public final TextView titleText;

    public final TextView captionText;

    public final LinearLayout actionsLayout;

    public final ImageView iconImage;

    public final TextView messageText;

    public final ConstraintLayout headerLayout;

    public final Button actionButton;

    public final GPHVideoPlayerView videoPlayerView;

    public final ImageView previewImage;

    /**
     * The video player parameter comes after actionButton, whereas GifCardBinding takes its extra
     * GifView before actionButton. Code that builds both bindings cannot reuse one argument list.
     */
    public GifVideoCardBinding(final ConstraintLayout rootView, final ConstraintLayout containerLayout,
            final GifView gifView, final TextView titleText, final TextView captionText,
            final LinearLayout actionsLayout, final ImageView iconImage, final TextView messageText,
            final ConstraintLayout headerLayout, final Button actionButton,
            final GPHVideoPlayerView videoPlayerView, final ImageView previewImage) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.gifView = gifView;
        this.titleText = titleText;
        this.captionText = captionText;
        this.actionsLayout = actionsLayout;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        this.videoPlayerView = videoPlayerView;
        this.previewImage = previewImage;
    }

    @Override()
    public final View getRoot() {
        return rootView;
    }
}
