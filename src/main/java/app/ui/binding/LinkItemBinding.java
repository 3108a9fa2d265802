/*
 * Inflates the full link item layout and requires a container, image button, header row, link
 * view, shadow, divider and two text views. It keeps the header binding, link view, shadow layout
 * and both text views as fields. A labeled block stores each ID just before its lookup, so
 * breaking out on the first null reports that view's resource name. The divider is validated
 * through its binder and then dropped. The container and image button must exist but are not
 * stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

import com.app.velvilix.conversation.main.ui.widget.LinkView;
import com.app.velvilix.util.shadow.ShadowLayout;

public final class LinkItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final IncludeRowBinding headerLayout;

    public final LinkView linkView;

    public final ShadowLayout shadowLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public LinkItemBinding(ConstraintLayout rootView,
            IncludeRowBinding headerLayout, LinkView linkView,
            ShadowLayout shadowLayout, TextView titleText,
            TextView subtitleText) {
        this.root = rootView;
        this.headerLayout = headerLayout;
        this.linkView = linkView;
        this.shadowLayout = shadowLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false, so parent is used only for layout parameters and the
     * caller adds the root itself. The check order fixes which ID is reported when several are
     * missing.
     */
    public static LinkItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.link_item, parent, false);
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
            id = R.id.header_layout2;
            View headerLayout = ViewBindings.findChildViewById(root, R.id.header_layout2);
            if (headerLayout == null) {
                break missingId;
            }
            // The header row binding is kept here and exposed as the headerLayout field.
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
            // The divider's binder is invoked only so that its required views are checked.
            DividerBinder.bind(shiftIssueDivider);
            // sub_text_title becomes titleText, and text_title, held in the local urlText, becomes
            // subtitleText.
            id = R.id.sub_text_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.sub_text_title);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.text_title;
            TextView urlText = (TextView) ViewBindings.findChildViewById(root, R.id.text_title);
            if (urlText == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast.
            return new LinkItemBinding((ConstraintLayout) root, binding_headerLayout, linkView,
                    shadowLayout, titleText, urlText);
        }
        // getResourceName turns the recorded id into its full resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
