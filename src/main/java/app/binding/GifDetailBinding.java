/*
 * Binds a layout rooted in a FrameLayout and exposes its children through public final fields. The
 * static bind method looks up sixteen child views by resource ID in a fixed order and keeps
 * fifteen of them. Those include two GPHMediaViews and a GPHVideoPlayerView from the Giphy SDK,
 * alongside ConstraintLayouts, LinearLayouts and TextViews. If any lookup finds nothing, bind
 * stops there and throws a NullPointerException naming that resource. Callers of bind therefore
 * get either a fully populated binding or an exception.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.giphy.sdk.ui.views.GPHMediaView;
import com.giphy.sdk.ui.views.GPHVideoPlayerView;

public final class GifDetailBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ConstraintLayout actionsLayout;

    public final TextView actionsText;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout headerLayout;

    public final LinearLayout copyLayout;

    public final TextView copyText;

    public final LinearLayout downloadLayout;

    public final TextView downloadText;

    public final LinearLayout tagsLayout;

    public final TextView tagsText;

    public final GPHMediaView mediaView;

    public final ConstraintLayout previewLayout;

    public final GPHMediaView previewView;

    public final ImageView previewImage;

    public final GPHVideoPlayerView videoPlayerView;

    /**
     * Takes the root plus fifteen children in the order bind finds them. Values are stored without
     * checks, so code that calls this directly instead of bind must supply the right views itself.
     */
    public GifDetailBinding(final FrameLayout rootView, final ConstraintLayout actionsLayout,
            final TextView actionsText, final ConstraintLayout contentLayout, final ConstraintLayout headerLayout,
            final LinearLayout copyLayout, final TextView copyText, final LinearLayout downloadLayout,
            final TextView downloadText, final LinearLayout tagsLayout, final TextView tagsText,
            final GPHMediaView mediaView, final ConstraintLayout previewLayout, final GPHMediaView previewView,
            final ImageView previewImage, final GPHVideoPlayerView videoPlayerView) {
        this.rootView = rootView;
        this.actionsLayout = actionsLayout;
        this.actionsText = actionsText;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.copyLayout = copyLayout;
        this.copyText = copyText;
        this.downloadLayout = downloadLayout;
        this.downloadText = downloadText;
        this.tagsLayout = tagsLayout;
        this.tagsText = tagsText;
        this.mediaView = mediaView;
        this.previewLayout = previewLayout;
        this.previewView = previewView;
        this.previewImage = previewImage;
        this.videoPlayerView = videoPlayerView;
    }

    /**
     * Returns the FrameLayout as a plain View to satisfy ViewBinding; the typed rootView field
     * stays available for callers that need FrameLayout methods.
     */
    @Override()
    public final View getRoot() {
        return rootView;
    }

    /**
     * All lookups run inside the labeled block missingId so they share one failure path. Each step
     * first stores its ID in id, then breaks out if the lookup returned null, leaving id set to
     * the absent view. For example, if the first four lookups succeed and the fifth finds nothing,
     * the break happens with id equal to 2131428634 and the exception names that resource. When
     * several views are missing, only the first in this order is reported.
     */
    public static GifDetailBinding bind(final View rootView) {
        // Looks up each required child view; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = 2131427627;
            // Each cast assumes the found view has the declared class; a view with a matching ID
            // but another type fails with ClassCastException rather than the missing-view
            // exception.
            final ConstraintLayout actionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = 2131428040;
            final TextView actionsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (actionsText == null) {
                break missingId;
            }

            id = 2131428279;
            final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131428280;
            final ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // This LinearLayout must be present for bind to succeed, although no field of the
            // binding refers to it.
            id = 2131428634;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131428635;
            final LinearLayout copyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (copyLayout == null) {
                break missingId;
            }

            id = 2131428636;
            final TextView copyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (copyText == null) {
                break missingId;
            }

            id = 2131428637;
            final LinearLayout downloadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (downloadLayout == null) {
                break missingId;
            }

            id = 2131428638;
            final TextView downloadText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (downloadText == null) {
                break missingId;
            }

            id = 2131428639;
            final LinearLayout tagsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = 2131428640;
            final TextView tagsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tagsText == null) {
                break missingId;
            }

            id = 2131429268;
            final GPHMediaView mediaView = (GPHMediaView) ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = 2131431006;
            final ConstraintLayout previewLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (previewLayout == null) {
                break missingId;
            }

            id = 2131431008;
            final GPHMediaView previewView = (GPHMediaView) ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = 2131431019;
            final ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = 2131431047;
            final GPHVideoPlayerView videoPlayerView = (GPHVideoPlayerView) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after every child has been found, so a missing
            // child is reported before a wrong root type would surface as a ClassCastException.
            return new GifDetailBinding((FrameLayout) rootView, actionsLayout, actionsText, contentLayout,
                    headerLayout, copyLayout, copyText, downloadLayout, downloadText, tagsLayout, tagsText, mediaView,
                    previewLayout, previewView, previewImage, videoPlayerView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // points to a layout entry instead of a bare number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
