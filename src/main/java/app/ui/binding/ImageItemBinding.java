package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.util.shadow.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of one image list item: image buttons, shadow and three text views.
 */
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
     * Inflates without attaching to parent; the image view, header and divider are required but
     * not kept.
     */
    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131624651, parent, false);
        int id;
        missingId: {
            id = 2131428153;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131428153);
            if (constraintLayout == null) {
                break missingId;
            }
            id = 2131428530;
            ImageButton deleteIconButton = (ImageButton) ViewBindings.findChildViewById(root, 2131428530);
            if (deleteIconButton == null) {
                break missingId;
            }
            // The same delete button fills both ImageButtonBinding slots, so both refer to one
            // view.
            ImageButtonBinding binding_imageButtons = new ImageButtonBinding(deleteIconButton,
                    deleteIconButton);
            id = 2131428893;
            RoundedImageView imageView = (RoundedImageView) ViewBindings.findChildViewById(root, 2131428893);
            if (imageView == null) {
                break missingId;
            }
            id = 2131428991;
            View headerLayout = ViewBindings.findChildViewById(root, 2131428991);
            if (headerLayout == null) {
                break missingId;
            }
            // Result discarded; this only validates the header's nested views.
            IncludeRowBinding.bind(headerLayout);
            id = 2131430143;
            ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(root, 2131430143);
            if (shadowLayout == null) {
                break missingId;
            }
            id = 2131430241;
            View shiftIssueDivider = ViewBindings.findChildViewById(root, 2131430241);
            if (shiftIssueDivider == null) {
                break missingId;
            }
            // Result discarded; this only checks the divider's children.
            DividerBinder.bind(shiftIssueDivider);
            id = 2131430425;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131430425);
            if (titleText == null) {
                break missingId;
            }
            id = 2131430426;
            TextView urlText = (TextView) ViewBindings.findChildViewById(root, 2131430426);
            if (urlText == null) {
                break missingId;
            }
            id = 2131430449;
            TextView urlText2 = (TextView) ViewBindings.findChildViewById(root, 2131430449);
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
