/*
 * Binds the item_destroy_chat_shadow row layout. inflate creates it detached, confirms each
 * required child by ID in order, and builds the binding only when every lookup found a view. The
 * first missing view makes it throw with that view's resource name. The two accessors return the
 * content layout and the photo view under the same names ConversationItemBinding uses.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

public final class ShadowRowBinding implements ViewBinding {
    /**
     * Child under R.id.container, distinct from the root that getRoot returns.
     */
    public final ConstraintLayout contentLayout;

    public final ConstraintLayout rootLayoutCombined;

    public final ImageButtonPairBinding actionButton;

    /**
     * Found under R.id.photo and typed AppCompatImageView; getImageViewImage returns it.
     */
    public final AppCompatImageView avatar;

    /**
     * Built by AvatarInfoBinding.bind from the include under R.id.include_text_fields.
     */
    public final AvatarInfoBinding includeRow;

    public ShadowRowBinding(ConstraintLayout rootLayoutCombined, ConstraintLayout contentLayout,
                            ImageButtonPairBinding actionButton, AppCompatImageView avatar, AvatarInfoBinding includeRow) {
        this.rootLayoutCombined = rootLayoutCombined;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.avatar = avatar;
        this.includeRow = includeRow;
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

    public static ShadowRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent only provides layout parameters; attaching is up to the caller.
        View root = inflater.inflate(R.layout.item_destroy_chat_shadow, parent, false);
        // Updated before each lookup so the exception names whichever view was absent.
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
            // Reached only after all five lookups passed; the root must be a ConstraintLayout or
            // the cast throws.
            return new ShadowRowBinding((ConstraintLayout) root, contentLayout, actionButton, avatar, includeRow);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
