/*
 * Inflates the compact link item layout, verifies its required views in a fixed order, and exposes
 * the header row binding, link view and shadow layout. As in the other item bindings, a labeled
 * block records each ID before looking it up, so breaking out on the first null reports that view.
 * The container and image button must be present but are not kept. The divider is validated
 * through its binder and then dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

import com.app.velvilix.conversation.main.ui.widget.LinkView;
import com.app.velvilix.util.shadow.ShadowLayout;

public final class CompactLinkItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final IncludeRowBinding headerLayout;

    public final LinkView linkView;

    public final ShadowLayout shadowLayout;

    public CompactLinkItemBinding(ConstraintLayout rootView,
            IncludeRowBinding headerLayout, LinkView linkView,
            ShadowLayout shadowLayout) {
        this.root = rootView;
        this.headerLayout = headerLayout;
        this.linkView = linkView;
        this.shadowLayout = shadowLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * parent is used only for layout parameters, because attachToRoot is false. The caller adds
     * the returned root and receives a NullPointerException naming the first missing required
     * view.
     */
    public static CompactLinkItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.compact_link_item, parent, false);
        int id;
        missingId: {
            id = R.id.contain_text;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.contain_text);
            if (constraintLayout == null) {
                break missingId;
            }
            id = R.id.image_button;
            ImageButton deleteIconButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.image_button);
            if (deleteIconButton == null) {
                break missingId;
            }
            id = R.id.header_layout;
            View headerLayout = ViewBindings.findChildViewById(root, R.id.header_layout);
            if (headerLayout == null) {
                break missingId;
            }
            // Unlike the compact image item, this variant keeps the header row binding, so callers
            // can reach the header's child views through the headerLayout field.
            IncludeRowBinding binding_headerLayout = IncludeRowBinding.bind(headerLayout);
            id = R.id.cell_feed_item_link_view;
            LinkView linkView = (LinkView) ViewBindings.findChildViewById(root, R.id.cell_feed_item_link_view);
            if (linkView == null) {
                break missingId;
            }
            id = R.id.media_player_shadow;
            ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(root, R.id.media_player_shadow);
            if (shadowLayout == null) {
                break missingId;
            }
            id = R.id.media_player_video;
            View shiftIssueDivider = ViewBindings.findChildViewById(root, R.id.media_player_video);
            if (shiftIssueDivider == null) {
                break missingId;
            }
            // The divider binder is run only for its validation, and its return value is not kept.
            DividerBinder.bind(shiftIssueDivider);
            // The root must be a ConstraintLayout for this cast to succeed.
            return new CompactLinkItemBinding((ConstraintLayout) root, binding_headerLayout,
                    linkView, shadowLayout);
        }
        // Uses the id set just before the failed lookup. For example, a missing
        // cell_feed_item_link_view produces a message ending in that entry's full resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
