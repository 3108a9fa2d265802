/*
 * Binds a layout whose root is a FrameLayout, with two GifViews, two FrameLayouts, two TextViews,
 * an ImageButton, an ImageView and a plain divider View. bind checks eleven child IDs in a fixed
 * order and keeps nine of them. The other two, a Guideline and a ConstraintLayout, only have to
 * exist. Any missing child ends the bind with a NullPointerException naming it, so bind returns an
 * instance only when all eleven were found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.giphy.sdk.ui.views.GifView;

public final class GifOverlayBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final GifView background;

    public final FrameLayout container;

    public final TextView createdText;

    public final View divider2;

    public final FrameLayout doneContainer;

    public final ImageButton doneIconView;

    public final GifView gifView;

    public final TextView previewText;

    public final ImageView previewView;

    public GifOverlayBinding(final FrameLayout rootView, final GifView background,
            final FrameLayout container, final TextView createdText, final View divider2,
            final FrameLayout doneContainer, final ImageButton doneIconView,
            final GifView gifView, final TextView previewText,
            final ImageView previewView) {
        this.rootView = rootView;
        this.background = background;
        this.container = container;
        this.createdText = createdText;
        this.divider2 = divider2;
        this.doneContainer = doneContainer;
        this.doneIconView = doneIconView;
        this.gifView = gifView;
        this.previewText = previewText;
        this.previewView = previewView;
    }

    @Override()
    public final View getRoot() {
        return rootView;
    }

    public static GifOverlayBinding bind(final View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // The first check is a Guideline the binding does not keep; it must still be present,
            // and because it comes first its absence is reported before any other missing view.
            id = 2131427743;
            if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131427751;
            final GifView background = (GifView) ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = 2131428037;
            final FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // GifDetailBinding also looks up 2131428040 as a TextView. Each bind searches only
            // under its own root, so the shared ID causes no clash between the two layouts.
            id = 2131428040;
            final TextView createdText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (createdText == null) {
                break missingId;
            }

            id = 2131428248;
            final View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = 2131428712;
            final FrameLayout doneContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (doneContainer == null) {
                break missingId;
            }

            // This ConstraintLayout must exist for bind to succeed, yet no field refers to it.
            id = 2131428713;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131429005;
            final ImageButton doneIconView = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (doneIconView == null) {
                break missingId;
            }

            // Here 2131431008 is cast to GifView, while GifDetailBinding casts the same ID to
            // GPHMediaView; each bind expects the class its own layout puts at that ID.
            id = 2131431008;
            final GifView gifView = (GifView) ViewBindings.findChildViewById(rootView, id);
            if (gifView == null) {
                break missingId;
            }

            id = 2131431009;
            final TextView previewText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (previewText == null) {
                break missingId;
            }

            id = 2131431019;
            final ImageView previewView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            // The cast of the root to FrameLayout comes last, after all eleven lookups have
            // succeeded.
            return new GifOverlayBinding((FrameLayout) rootView, background, container, createdText, divider2,
                    doneContainer, doneIconView, gifView, previewText, previewView);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
