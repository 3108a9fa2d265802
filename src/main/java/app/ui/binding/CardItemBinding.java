/*
 * Turns the item_card layout into one object with typed references to its views, so callers avoid
 * repeated findViewById calls. inflate creates the layout without attaching it, then checks each
 * required child in a fixed order inside a labeled block. The first lookup that comes back null
 * breaks out, and the method throws an exception naming that view's resource. Included
 * sub-layouts, such as the text block, are wrapped by their own bindings and stored next to the
 * plain views. Once built, the object holds only final references and does no work of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;
import com.app.velvilix.util.shadow.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CardItemBinding implements ViewBinding {
    public final CardView cardView;

    public final ConstraintLayout rootLayoutCombined;

    /**
     * Built from the view under R.id.actionButton, with the same ImageButton filling both slots of
     * the pair.
     */
    public final ImageButtonPairBinding actionButton;

    public final AppCompatImageView iconLeft;

    public final AppCompatImageView iconRight;

    public final RoundedImageView photo;

    public final FlexTextBinding contentInclude;

    public final ShadowLayout shadowContainer;

    /**
     * Assigns each reference as given and checks nothing; the null checks live in inflate, so code
     * that calls this constructor directly must supply every view itself.
     */
    public CardItemBinding(ConstraintLayout rootLayoutCombined, CardView cardView,
                           ImageButtonPairBinding actionButton, AppCompatImageView iconLeft, AppCompatImageView iconRight,
                           RoundedImageView photo, FlexTextBinding contentInclude, ShadowLayout shadowContainer) {
        this.rootLayoutCombined = rootLayoutCombined;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.photo = photo;
        this.contentInclude = contentInclude;
        this.shadowContainer = shadowContainer;
    }

    @Override
    public View getRoot() {
        return rootLayoutCombined;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToParent false, the parent only supplies layout parameters, and the caller
        // adds the view later.
        View root = inflater.inflate(R.layout.item_card, parent, false);
        // id is reassigned before each lookup, so when one fails it still holds the failing ID and
        // the throw below can name it.
        int id;
        // Leaving this block means a required view was not found
        missingId: {
            id = R.id.card_view;
            // findChildViewById searches below root, not root itself; a view of the wrong class
            // here fails with ClassCastException, not the missing-view message.
            CardView cardView = (CardView) ViewBindings.findChildViewById(root, id);
            if (cardView == null) {
                break missingId;
            }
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
            ImageButton imageButton1 = (ImageButton) viewactionButton;
            ImageButtonPairBinding actionButton = new ImageButtonPairBinding(imageButton1, imageButton1);
            id = R.id.icon_left;
            AppCompatImageView iconLeft = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (iconLeft == null) {
                break missingId;
            }
            id = R.id.icon_right;
            AppCompatImageView iconRight = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (iconRight == null) {
                break missingId;
            }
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
            // The nested binding is built only after the include's root view has been confirmed
            // present.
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
            // Reached only after every lookup passed; the cast requires the layout's top element
            // to be a ConstraintLayout.
            return new CardItemBinding((ConstraintLayout) root, cardView, actionButton, iconLeft, iconRight, photo,
                    contentInclude, shadowContainer);
        }
        // getResourceName returns the full package:type/entry form, so a missing photo view yields
        // a message ending in id/photo.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
