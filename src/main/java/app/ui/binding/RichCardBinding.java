/*
 * Inflates the rich card layout unattached and checks its required child views in a fixed order
 * inside a labeled block. The first missing ID ends the checks and is reported by resource name in
 * a NullPointerException. Unlike the other cards, this binding keeps most of what it finds: the
 * card, both image views, the rounded image, the interaction binding, the shadow and both titles.
 * The getters return some of these fields under other names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.util.shadow.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

/**
 * Binding for a card layout with a rounded image, two image views, two text views and a shadow.
 */
public final class RichCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The view with ID card_profile2.
   */
  public final CardView cardProfile;

  /**
   * Pair binding built from the view with ID image_button.
   */
  public final ImageButtonPairBinding button;

  /**
   * Comes from ID image_button22, not image_button; the image_button view is held in button.
   */
  public final AppCompatImageView imageButton;

  /**
   * The view with ID image_check.
   */
  public final AppCompatImageView imageCheck;

  public final RoundedImageView imageProfile;

  public final FlexTextBinding interaction;

  public final ShadowLayout shadowLayout;

  /**
   * The view with ID sub_text_title.
   */
  public final TextView titleProfile;

  /**
   * The view with ID text_title.
   */
  public final TextView titleTextSize;

  public RichCardBinding(ConstraintLayout rootView, CardView cardProfile,
      ImageButtonPairBinding button, AppCompatImageView imageButton,
      AppCompatImageView imageCheck, RoundedImageView imageProfile,
      FlexTextBinding interaction, ShadowLayout shadowLayout,
      TextView titleProfile, TextView titleTextSize) {
    this.rootView = rootView;
    this.cardProfile = cardProfile;
    this.button = button;
    this.imageButton = imageButton;
    this.imageCheck = imageCheck;
    this.imageProfile = imageProfile;
    this.interaction = interaction;
    this.shadowLayout = shadowLayout;
    this.titleProfile = titleProfile;
    this.titleTextSize = titleTextSize;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The names the full-width GIF holder reads: the card, the two image views (GIF indicator and
   * player), the rounded image and the text block with its status row.
   */
  public CardView getCardView() {
    return cardProfile;
  }

  /**
   * Returns the image_button22 view.
   */
  public AppCompatImageView getLeadingImage() {
    return imageButton;
  }

  /**
   * Returns the image_check view.
   */
  public AppCompatImageView getTrailingImage() {
    return imageCheck;
  }

  /**
   * Returns the image_profile view.
   */
  public RoundedImageView getAvatarImage() {
    return imageProfile;
  }

  /**
   * Returns the binding created from the interaction view.
   */
  public FlexTextBinding getHeader() {
    return interaction;
  }

  /**
   * The root takes layout parameters from parent but is not added to it.
   */
  public static RichCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.rich_card, parent, false);
    // Holds the ID of the current lookup, so the exception after a break names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.card_profile2;
      CardView cardProfile = (CardView) ViewBindings.findChildViewById(root, id);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.contain_text;
      ConstraintLayout cardQuestion = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (cardQuestion == null) {
        break missingId;
      }

      id = R.id.image_button;
      View imageButton = ViewBindings.findChildViewById(root, id);
      if (imageButton == null) {
        break missingId;
      }
      // One ImageButton is passed as both arguments of the pair binding.
      ImageButton imageButtonView = (ImageButton) imageButton;
      ImageButtonPairBinding imageButtonBinding =
          new ImageButtonPairBinding(imageButtonView, imageButtonView);

      id = R.id.image_button22;
      AppCompatImageView imageButton2 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.image_check;
      AppCompatImageView imageCheck = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.image_profile;
      RoundedImageView imageProfile = (RoundedImageView) ViewBindings.findChildViewById(root, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.interaction;
      View interaction = ViewBindings.findChildViewById(root, id);
      if (interaction == null) {
        break missingId;
      }
      FlexTextBinding interactionBinding =
          FlexTextBinding.bind(interaction);

      id = R.id.media_player_shadow;
      ShadowLayout mediaPlayerShadow = (ShadowLayout) ViewBindings.findChildViewById(root, id);
      if (mediaPlayerShadow == null) {
        break missingId;
      }

      id = R.id.media_player_video;
      View mediaPlayerVideo = ViewBindings.findChildViewById(root, id);
      if (mediaPlayerVideo == null) {
        break missingId;
      }
      ItemCardBinding.bind(mediaPlayerVideo);

      id = R.id.sub_text_title;
      TextView subTextSize = (TextView) ViewBindings.findChildViewById(root, id);
      if (subTextSize == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTotalSize = (TextView) ViewBindings.findChildViewById(root, id);
      if (textTotalSize == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws. imageButton2 and imageCheck share
      // a type, and so do the two TextViews, so swapping either pair here would still compile but
      // fill the wrong fields; sub_text_title goes to titleProfile and text_title to
      // titleTextSize.
      return new RichCardBinding((ConstraintLayout) root, cardProfile,
          imageButtonBinding, imageButton2, imageCheck, imageProfile, interactionBinding,
          mediaPlayerShadow, subTextSize, textTotalSize);
    }
    // Reached only by a break; getResourceName turns the missing ID into its name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
