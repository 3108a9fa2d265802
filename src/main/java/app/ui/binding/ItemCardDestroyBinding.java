/*
 * Binds the item_card_destroy layout into typed references to its views and one nested text-block
 * binding. inflate creates the layout detached, checks each required child in a fixed order, and
 * builds the binding only when all are present. The first missing view ends the labeled block, and
 * the method throws with that view's resource name. Once built, the object holds only final
 * references.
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

public final class ItemCardDestroyBinding implements ViewBinding {
    public final ImageButtonPairBinding actionButton;

    public final ConstraintLayout rootLayoutCombined;

    public final RoundedImageView photo;

    public final FlexTextBinding contentInclude;

    public final ShadowLayout shadowContainer;

    /**
     * titleText comes from R.id.time_stamp and subtitleText from R.id.id_text_view.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Takes the root first, then the remaining views in the order inflate finds them; no argument
     * is checked here.
     */
    public ItemCardDestroyBinding(ConstraintLayout rootLayoutCombined, ImageButtonPairBinding actionButton,
                            RoundedImageView photo, FlexTextBinding contentInclude, ShadowLayout shadowContainer,
                            TextView titleText, TextView subtitleText) {
        this.rootLayoutCombined = rootLayoutCombined;
        this.actionButton = actionButton;
        this.photo = photo;
        this.contentInclude = contentInclude;
        this.shadowContainer = shadowContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootLayoutCombined;
    }

    public static ItemCardDestroyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With false, the parent gives layout parameters only, and the caller attaches the view.
        View root = inflater.inflate(R.layout.item_card_destroy, parent, false);
        // Set before every lookup so the exception names the view that was missing.
        int id;
        // Leaving this block means a required view was not found
        missingId: {
            id = R.id.container;
            ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.actionButton;
            View viewactionButton = ViewBindings.findChildViewById(root, id);
            if (viewactionButton == null) {
                break missingId;
            }
            ImageButton imageButton = (ImageButton) viewactionButton;
            // The same ImageButton fills both slots of the pair.
            ImageButtonPairBinding actionButton = new ImageButtonPairBinding(imageButton, imageButton);
            id = R.id.photo;
            RoundedImageView photo = (RoundedImageView) ViewBindings.findChildViewById(root, id);
            if (photo == null) {
                break missingId;
            }
            id = R.id.include_text_fields_vertical;
            View viewincludeTextFieldsVertical = ViewBindings.findChildViewById(root, id);
            if (viewincludeTextFieldsVertical == null) {
                break missingId;
            }
            // Built only after the include's root view was found.
            FlexTextBinding contentInclude = FlexTextBinding.bind(viewincludeTextFieldsVertical);
            id = R.id.shadowContainer;
            ShadowLayout shadowContainer = (ShadowLayout) ViewBindings.findChildViewById(root, id);
            if (shadowContainer == null) {
                break missingId;
            }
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
            // Reached only after all eight lookups passed; the root must be a ConstraintLayout or
            // this cast throws.
            return new ItemCardDestroyBinding((ConstraintLayout) root, actionButton, photo, contentInclude, shadowContainer, titleText, subtitleText);
        }
        // getResourceName gives the package:id/name form, so the message ends in
        // id/shadowContainer when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
