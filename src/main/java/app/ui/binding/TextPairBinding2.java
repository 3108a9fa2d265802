package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b4.a_2;
import b4.b_2;

import com.app.velvilix.R;
import com.app.velvilix.util.shadow.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View holder for item_card_destroy: the same checks as ShadowItemBinding plus two required text
 * views.
 */
public final class TextPairBinding2 implements a_2 {
    public final ImageButtonPairBinding actionButton;

    public final ConstraintLayout rootLayoutCombined;

    public final RoundedImageView photo;

    public final FlexTextBinding contentInclude;

    public final ShadowLayout shadowContainer;

    public final TextView titleText;

    public final TextView subtitleText;

    public TextPairBinding2(ConstraintLayout rootLayoutCombined, ImageButtonPairBinding actionButton,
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

    /**
     * Inflates without attaching to parent. Lookups run in a fixed order, and the first missing id
     * throws.
     */
    public static TextPairBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_card_destroy, parent, false);
        int id;
        // Leaving this block means a required view was not found
        missingId: {
            id = R.id.container;
            ConstraintLayout rootLayout = (ConstraintLayout) b_2.a(id, root);
            if (rootLayout == null) {
                break missingId;
            }
            id = R.id.actionButton;
            View viewactionButton = b_2.a(id, root);
            if (viewactionButton == null) {
                break missingId;
            }
            // A single ImageButton is used for both members of the pair.
            ImageButton imageButton = (ImageButton) viewactionButton;
            ImageButtonPairBinding actionButton = new ImageButtonPairBinding(imageButton, imageButton);
            id = R.id.photo;
            RoundedImageView photo = (RoundedImageView) b_2.a(id, root);
            if (photo == null) {
                break missingId;
            }
            id = R.id.include_text_fields_vertical;
            View viewincludeTextFieldsVertical = b_2.a(id, root);
            if (viewincludeTextFieldsVertical == null) {
                break missingId;
            }
            FlexTextBinding contentInclude = FlexTextBinding.bind(viewincludeTextFieldsVertical);
            id = R.id.shadowContainer;
            ShadowLayout shadowContainer = (ShadowLayout) b_2.a(id, root);
            if (shadowContainer == null) {
                break missingId;
            }
            // The separator must be present, but its binding is dropped after bind returns.
            id = R.id.include_separator;
            View viewincludeSeparator = b_2.a(id, root);
            if (viewincludeSeparator == null) {
                break missingId;
            }
            ItemCardBinding.bind(viewincludeSeparator);
            // The view with id time_stamp is stored as titleText.
            id = R.id.time_stamp;
            TextView titleText = (TextView) b_2.a(id, root);
            if (titleText == null) {
                break missingId;
            }
            // The view with id id_text_view is stored as subtitleText.
            id = R.id.id_text_view;
            TextView subtitleText = (TextView) b_2.a(id, root);
            if (subtitleText == null) {
                break missingId;
            }
            // The root cast to ConstraintLayout is the stored root. The container found by id is
            // only checked for presence.
            return new TextPairBinding2((ConstraintLayout) root, actionButton, photo, contentInclude, shadowContainer, titleText, subtitleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
