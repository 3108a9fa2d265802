/*
 * Inflates the avatar card layout without attaching it to a parent. The required child views are
 * then checked one by one in a fixed order inside a labeled block, and some of them are wrapped in
 * their own bindings. The first missing ID breaks out of the block, and that ID's resource name is
 * put into a NullPointerException. Only the root, the close button pair, the profile image, the
 * interaction binding and the shadow end up in fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.util.shadow.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

/**
 * Binding for a card layout with a rounded image, an image button and a shadow.
 */
public final class AvatarCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Built from the view with ID image_button, which fills both slots of the pair.
   */
  public final ImageButtonPairBinding closeButton;

  public final RoundedImageView imageProfile;

  /**
   * Binding created from the view with ID interaction.
   */
  public final FlexTextBinding interaction;

  /**
   * The view with ID media_player_shadow.
   */
  public final ShadowLayout shadowLayout;

  public AvatarCardBinding(ConstraintLayout rootView,
      ImageButtonPairBinding closeButton, RoundedImageView imageProfile,
      FlexTextBinding interaction, ShadowLayout shadowLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageProfile = imageProfile;
    this.interaction = interaction;
    this.shadowLayout = shadowLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout parameters; the root is never added to it, so the caller must
   * attach it.
   */
  public static AvatarCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.avatar_card, parent, false);
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.contain_text;
      ConstraintLayout containText = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (containText == null) {
        break missingId;
      }

      id = R.id.image_button;
      View imageButton = ViewBindings.findChildViewById(root, id);
      if (imageButton == null) {
        break missingId;
      }
      // The same ImageButton is passed as both constructor arguments of the pair binding.
      ImageButton imageButtonView = (ImageButton) imageButton;
      ImageButtonPairBinding imageButtonBinding =
          new ImageButtonPairBinding(imageButtonView, imageButtonView);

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
      FlexTextBinding interactionBinding = FlexTextBinding.bind(interaction);

      id = R.id.media_item;
      View media_item = ViewBindings.findChildViewById(root, id);
      if (media_item == null) {
        break missingId;
      }
      DynamicTextBinding2.bind(media_item);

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
      AppCompatTextView subTextTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (subTextTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new AvatarCardBinding((ConstraintLayout) root, imageButtonBinding,
          imageProfile, interactionBinding, mediaPlayerShadow);
    }
    // This point is reached only through a break, because the block otherwise ends in a return;
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
