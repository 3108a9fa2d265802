/*
 * Binds the item_destroy_chat row layout into typed view references. inflate creates it detached,
 * confirms each required child by ID in a fixed order, and constructs the binding only when every
 * lookup succeeded. The first missing view ends the labeled block, and the method throws with that
 * view's resource name. The two accessors return the content layout and the photo view, matching
 * the accessors ShadowRowBinding offers for its own layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

public final class ConversationItemBinding implements ViewBinding {
    /**
     * Child found under R.id.container, separate from the root view that getRoot returns.
     */
    public final ConstraintLayout contentLayout;

    public final ConstraintLayout rootLayoutCombined;

    public final ImageButtonPairBinding actionButton;

    /**
     * Found under R.id.photo and typed AppCompatImageView, while the card layouts cast the same ID
     * to RoundedImageView.
     */
    public final AppCompatImageView avatar;

    public final AvatarInfoBinding includeRow;

    /**
     * titleText is read from R.id.time_stamp and subtitleText from R.id.id_text_view, so the field
     * names do not match the IDs.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public ConversationItemBinding(ConstraintLayout rootLayoutCombined, ConstraintLayout contentLayout,
                                   ImageButtonPairBinding actionButton, AppCompatImageView avatar, AvatarInfoBinding includeRow,
                                   TextView titleText, TextView subtitleText) {
        this.rootLayoutCombined = rootLayoutCombined;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.avatar = avatar;
        this.includeRow = includeRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /** The names the full-width sticker holders read: the bubble (container) and the image (photo). */
    public ConstraintLayout getConstraintLayoutChatBoxCommonId() {
        return contentLayout;
    }

    public AppCompatImageView getImageViewImage() {
        return avatar;
    }

    @Override
    public View getRoot() {
        return rootLayoutCombined;
    }

    public static ConversationItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // false leaves attaching to the caller; parent only provides layout parameters.
        View root = inflater.inflate(R.layout.item_destroy_chat, parent, false);
        // Tracks the ID of the current lookup so the exception after the block names whichever
        // view was missing.
        int id;
        // Leaving this block means a required view was not found
        missingId: {
            id = R.id.container;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.actionButton;
            View viewactionButton = ViewBindings.findChildViewById(root, id);
            if (viewactionButton == null) {
                break missingId;
            }
            ImageButton imageButton = (ImageButton) viewactionButton;
            // One ImageButton fills both slots of the pair.
            ImageButtonPairBinding actionButton = new ImageButtonPairBinding(imageButton, imageButton);
            id = R.id.photo;
            AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.include_text_fields;
            View viewincludeTextFields = ViewBindings.findChildViewById(root, id);
            if (viewincludeTextFields == null) {
                break missingId;
            }
            AvatarInfoBinding includeRow = AvatarInfoBinding.bind(viewincludeTextFields);
            id = R.id.include_separator;
            View viewincludeSeparator = ViewBindings.findChildViewById(root, id);
            if (viewincludeSeparator == null) {
                break missingId;
            }
            ItemCardBinding.bind(viewincludeSeparator);
            id = R.id.time_stamp;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.id_text_view;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }
            // Reached only after all seven lookups passed; the root must be a ConstraintLayout or
            // the cast throws.
            return new ConversationItemBinding((ConstraintLayout) root, contentLayout, actionButton, avatar, includeRow, titleText, subtitleText);
        }
        // The message names the resource, for example the id/time_stamp entry if that view is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
