/*
 * Inflates the full image item layout and checks its required views in a fixed order. It keeps the
 * image button wrapper, the shadow layout and three text views as public final fields. A labeled
 * block records each ID before looking it up, so the first absent view is named in a
 * NullPointerException. The container, image view, header row and divider are checked but not
 * stored. The header row and divider are validated through their own binders, whose results are
 * discarded.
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

public final class ImageItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageButtonBinding imageButtons;

    public final ShadowLayout shadowLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    public ImageItemBinding(ConstraintLayout rootView,
            ImageButtonBinding imageButtons, ShadowLayout shadowLayout,
            TextView titleText, TextView subtitleText,
            TextView detailText) {
        this.root = rootView;
        this.imageButtons = imageButtons;
        this.shadowLayout = shadowLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * parent supplies only layout parameters, because attachToRoot is false, and the caller
     * attaches the returned root. This layout uses header_layout2, not the header_layout ID used
     * by the compact image item.
     */
    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.image_item_layout, parent, false);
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
            // Both ImageButtonBinding arguments are the one ImageButton found under image_button.
            ImageButtonBinding binding_imageButtons = new ImageButtonBinding(deleteIconButton,
                    deleteIconButton);
            id = R.id.image_view;
            RoundedImageView imageView = (RoundedImageView) ViewBindings.findChildViewById(root, R.id.image_view);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.header_layout2;
            View headerLayout = ViewBindings.findChildViewById(root, R.id.header_layout2);
            if (headerLayout == null) {
                break missingId;
            }
            // Only validates the header row's children. The returned binding is not kept.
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
            // Runs the divider binder for its validation and ignores the result.
            DividerBinder.bind(shiftIssueDivider);
            // Local names do not match the IDs here. sub_text_title becomes titleText, text_title
            // becomes subtitleText, and url_text2 becomes detailText. Keep this mapping in mind
            // before relying on a field's name.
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
            id = R.id.url_text2;
            TextView urlText2 = (TextView) ViewBindings.findChildViewById(root, R.id.url_text2);
            if (urlText2 == null) {
                break missingId;
            }
            // The constructor order is titleText, subtitleText, detailText, so the three text
            // views land in the fields described above.
            return new ImageItemBinding((ConstraintLayout) root, binding_imageButtons,
                    shadowLayout, titleText, urlText, urlText2);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
