/*
 * Wraps an inflated FrameLayout item holding a media image, a card and three text views. bind
 * checks six ids in order, stops at the first one that is absent and throws NullPointerException
 * with its resource name. When all are present it keeps five of the found views plus the root.
 * There is no inflate method, so callers pass in a view they already inflated, as
 * ItemPlayerBinding and ItemVisualizerBinding do with their stickerLayout child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final FrameLayout container;

    public final RoundedImageView image;

    public final CardView card;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView timeText;

    public ItemCardBinding(FrameLayout rootView, FrameLayout container,
            RoundedImageView image, CardView card,
            AppCompatTextView titleText, AppCompatTextView subtitleText,
            AppCompatTextView timeText) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemCardBinding bind(View rootView) {
        int id;
        // Any missing view leaves the block with id naming it.
        missingId: {
            // The root doubles as container. This cast runs before any lookup, so a root that is
            // not a FrameLayout throws ClassCastException ahead of any missing-id error.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.ivChattingMedia;
            RoundedImageView image = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.item_MainHolder;
            CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            // titleText is filled from tvFileName and subtitleText from tvFileSize, not from
            // tvTitle.
            id = R.id.tvFileName;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvFileSize;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // tvTitle must exist, but its view is not stored in any field.
            id = R.id.tvTitle;
            AppCompatTextView _tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (_tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalTime;
            AppCompatTextView timeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // container and rootView end up as the same FrameLayout.
            return new ItemCardBinding((FrameLayout) rootView, container, image, card, titleText,
                    subtitleText, timeText);
        }
        // getResourceName returns the package:type/entry form, so a missing item_MainHolder yields
        // a message ending in id/item_MainHolder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
