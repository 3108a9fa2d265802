package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b4.a_2;
import b4.b_2;

import com.app.velvilix.util.shadow.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of one image list item: image buttons, shadow and three text views.
 */
public final class ImageItemBinding implements a_2 {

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
     * Inflates without attaching to parent; the image view, header and divider are required but
     * not kept.
     */
    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131624651, parent, false);
        int id;
        missingId: {
            id = 2131428153;
            ConstraintLayout constraintLayout = (ConstraintLayout) b_2.a(2131428153, root);
            if (constraintLayout == null) {
                break missingId;
            }
            id = 2131428530;
            ImageButton deleteIconButton = (ImageButton) b_2.a(2131428530, root);
            if (deleteIconButton == null) {
                break missingId;
            }
            // The same delete button fills both ImageButtonBinding slots, so both refer to one
            // view.
            ImageButtonBinding binding_imageButtons = new ImageButtonBinding(deleteIconButton,
                    deleteIconButton);
            id = 2131428893;
            RoundedImageView imageView = (RoundedImageView) b_2.a(2131428893, root);
            if (imageView == null) {
                break missingId;
            }
            id = 2131428991;
            View headerLayout = b_2.a(2131428991, root);
            if (headerLayout == null) {
                break missingId;
            }
            // Result discarded; this only validates the header's nested views.
            IncludeRowBinding.bind(headerLayout);
            id = 2131430143;
            ShadowLayout shadowLayout = (ShadowLayout) b_2.a(2131430143, root);
            if (shadowLayout == null) {
                break missingId;
            }
            id = 2131430241;
            View shiftIssueDivider = b_2.a(2131430241, root);
            if (shiftIssueDivider == null) {
                break missingId;
            }
            // Result discarded; this only checks the divider's children.
            DividerBinder.bind(shiftIssueDivider);
            id = 2131430425;
            TextView titleText = (TextView) b_2.a(2131430425, root);
            if (titleText == null) {
                break missingId;
            }
            id = 2131430426;
            TextView urlText = (TextView) b_2.a(2131430426, root);
            if (urlText == null) {
                break missingId;
            }
            id = 2131430449;
            TextView urlText2 = (TextView) b_2.a(2131430449, root);
            if (urlText2 == null) {
                break missingId;
            }
            // The url and second url texts fill subtitleText and detailText respectively.
            return new ImageItemBinding((ConstraintLayout) root, binding_imageButtons,
                    shadowLayout, titleText, urlText, urlText2);
        }
        // id holds the failed lookup's identifier because it is set before every lookup.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
