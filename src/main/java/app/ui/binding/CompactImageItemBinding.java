/*
 * Inflates the compact image item layout, checks that every view it requires is present, and keeps
 * three of them as public final fields. inflate looks up each required ID in a fixed order inside
 * a labeled block. Before each lookup it stores that ID, so the first null lookup breaks out with
 * the ID to report still set. The container, image view, header row and divider must exist, but
 * only the image button, shadow and last text view are stored. The container and image view are
 * only checked for presence, and the header row and divider are handed to their own binders.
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

import com.app.velvilix.util.shadow.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CompactImageItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageButtonBinding imageButtons;

    public final ShadowLayout shadowLayout;

    public final TextView textView;

    public CompactImageItemBinding(ConstraintLayout rootView,
            ImageButtonBinding imageButtons, ShadowLayout shadowLayout,
            TextView textView) {
        this.root = rootView;
        this.imageButtons = imageButtons;
        this.shadowLayout = shadowLayout;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters and the caller
     * must add getRoot() to a container itself. If image_view is absent, id still holds
     * R.id.image_view at the break, and the exception message ends with that view's resource name.
     * A view with the right ID but the wrong type fails at the cast with ClassCastException
     * instead.
     */
    public static CompactImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.compact_image_item, parent, false);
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
            // The same ImageButton is passed for both ImageButtonBinding constructor arguments.
            ImageButtonBinding binding_imageButtons = new ImageButtonBinding(deleteIconButton,
                    deleteIconButton);
            id = R.id.image_view;
            RoundedImageView imageView = (RoundedImageView) ViewBindings.findChildViewById(root, R.id.image_view);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.header_layout;
            View headerLayout = ViewBindings.findChildViewById(root, R.id.header_layout);
            if (headerLayout == null) {
                break missingId;
            }
            // The header row's binding is built so that its own required children are checked too,
            // but the returned binding is not kept.
            IncludeRowBinding.bind(headerLayout);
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
            // Same pattern as the header row: the divider's binder validates it and its result is
            // discarded.
            DividerBinder.bind(shiftIssueDivider);
            id = R.id.url_text2;
            TextView urlText2 = (TextView) ViewBindings.findChildViewById(root, R.id.url_text2);
            if (urlText2 == null) {
                break missingId;
            }
            // The cast requires the layout's top element to be a ConstraintLayout, and url_text2
            // becomes the textView field.
            return new CompactImageItemBinding((ConstraintLayout) root, binding_imageButtons,
                    shadowLayout, urlText2);
        }
        // Reached only through a break. getResourceName yields the package:type/name form of id,
        // which is appended to the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
