package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import b4.a_2;
import b4.b_2;

import com.app.velvilix.R;

/**
 * View holder for item_destroy_chat_shadow: like ConversationItemBinding, but without the two text
 * views.
 */
public final class ShadowRowBinding implements a_2 {
    public final ConstraintLayout contentLayout;

    public final ConstraintLayout rootLayoutCombined;

    public final ImageButtonPairBinding actionButton;

    public final AppCompatImageView avatar;

    public final AvatarInfoBinding includeRow;

    public ShadowRowBinding(ConstraintLayout rootLayoutCombined, ConstraintLayout contentLayout,
                            ImageButtonPairBinding actionButton, AppCompatImageView avatar, AvatarInfoBinding includeRow) {
        this.rootLayoutCombined = rootLayoutCombined;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.avatar = avatar;
        this.includeRow = includeRow;
    }

    @Override
    public View getRoot() {
        return rootLayoutCombined;
    }

    /**
     * Inflates without attaching to parent. The first missing id throws.
     */
    public static ShadowRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_destroy_chat_shadow, parent, false);
        int id;
        // Leaving this block means a required view was not found
        missingId: {
            id = R.id.container;
            ConstraintLayout contentLayout = (ConstraintLayout) b_2.a(id, root);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.actionButton;
            View viewactionButton = b_2.a(id, root);
            if (viewactionButton == null) {
                break missingId;
            }
            // A single ImageButton backs both members of the pair.
            ImageButton imageButton = (ImageButton) viewactionButton;
            ImageButtonPairBinding actionButton = new ImageButtonPairBinding(imageButton, imageButton);
            id = R.id.photo;
            AppCompatImageView avatar = (AppCompatImageView) b_2.a(id, root);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.include_text_fields;
            View viewincludeTextFields = b_2.a(id, root);
            if (viewincludeTextFields == null) {
                break missingId;
            }
            AvatarInfoBinding includeRow = AvatarInfoBinding.bind(viewincludeTextFields);
            // The separator must exist, but only its bind side effects are kept.
            id = R.id.include_separator;
            View viewincludeSeparator = b_2.a(id, root);
            if (viewincludeSeparator == null) {
                break missingId;
            }
            ItemCardBinding.bind(viewincludeSeparator);
            // The root cast to ConstraintLayout is stored as rootLayoutCombined. The container
            // lookup is stored separately as contentLayout.
            return new ShadowRowBinding((ConstraintLayout) root, contentLayout, actionButton, avatar, includeRow);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
