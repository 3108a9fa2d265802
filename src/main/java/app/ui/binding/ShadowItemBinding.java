/*
 * Binds the item_shadow_layout layout into typed references to its button pair, photo, included
 * text block and shadow container. inflate creates it without attaching it and checks each
 * required child in a fixed order. It returns the binding only when every lookup succeeded;
 * otherwise it throws with the resource name of the first missing view.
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
import com.app.velvilix.util.shadow.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ShadowItemBinding implements ViewBinding {
    /**
     * Holds the view under R.id.actionButton in both slots of the pair.
     */
    public final ImageButtonPairBinding actionButton;

    public final ConstraintLayout rootLayoutCombined;

    public final RoundedImageView photo;

    /**
     * Built by FlexTextBinding.bind from the view under R.id.include_text_fields_vertical.
     */
    public final FlexTextBinding contentInclude;

    public final ShadowLayout shadowContainer;

    public ShadowItemBinding(ConstraintLayout rootLayoutCombined, ImageButtonPairBinding actionButton,
                             RoundedImageView photo, FlexTextBinding contentInclude, ShadowLayout shadowContainer) {
        this.rootLayoutCombined = rootLayoutCombined;
        this.actionButton = actionButton;
        this.photo = photo;
        this.contentInclude = contentInclude;
        this.shadowContainer = shadowContainer;
    }

    @Override
    public View getRoot() {
        return rootLayoutCombined;
    }

    public static ShadowItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated detached; the caller decides when to add it to parent.
        View root = inflater.inflate(R.layout.item_shadow_layout, parent, false);
        // Holds the ID of the current lookup so the throw after the block can name it.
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
            ImageButtonPairBinding actionButton = new ImageButtonPairBinding(imageButton, imageButton);
            id = R.id.photo;
            RoundedImageView photo = (RoundedImageView) ViewBindings.findChildViewById(root, id);
            if (photo == null) {
                break missingId;
            }
            id = R.id.include_text_fields_vertical;
            // findChildViewById searches only below root, so these IDs must belong to descendants,
            // not to the root itself.
            View viewincludeTextFieldsVertical = ViewBindings.findChildViewById(root, id);
            if (viewincludeTextFieldsVertical == null) {
                break missingId;
            }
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
            // Reached only after all six lookups passed; the cast requires a ConstraintLayout
            // root.
            return new ShadowItemBinding((ConstraintLayout) root, actionButton, photo, contentInclude, shadowContainer);
        }
        // For a missing shadow container, the message ends with its id/shadowContainer entry.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
