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

/**
 * Binding for a card layout with a rounded image, an image button and a shadow.
 */
public final class AvatarCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButtonPairBinding closeButton;

  public final RoundedImageView imageProfile;

  public final FlexTextBinding interaction;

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
   * The first view found missing, in this order, is the one named in the exception.
   */
  public static AvatarCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Inflated unattached; the caller adds the root to a parent.
    View root = inflater.inflate(2131624641, parent, false);
    int id;
    missingId: {
      id = 2131428153;
      ConstraintLayout containText = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (containText == null) {
        break missingId;
      }

      id = 2131428530;
      View imageButton = ViewBindings.findChildViewById(root, id);
      if (imageButton == null) {
        break missingId;
      }
      // The same ImageButton fills both slots of the pair binding.
      ImageButton imageButtonView = (ImageButton) imageButton;
      ImageButtonPairBinding imageButtonBinding =
          new ImageButtonPairBinding(imageButtonView, imageButtonView);

      id = 2131428887;
      RoundedImageView imageProfile = (RoundedImageView) ViewBindings.findChildViewById(root, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = 2131428988;
      View interaction = ViewBindings.findChildViewById(root, id);
      if (interaction == null) {
        break missingId;
      }
      FlexTextBinding interactionBinding = FlexTextBinding.bind(interaction);

      id = 2131428990;
      View media_item = ViewBindings.findChildViewById(root, id);
      if (media_item == null) {
        break missingId;
      }
      // The result is discarded; the call only checks that the nested layout has its required
      // views.
      DynamicTextBinding2.bind(media_item);

      id = 2131430143;
      ShadowLayout mediaPlayerShadow = (ShadowLayout) ViewBindings.findChildViewById(root, id);
      if (mediaPlayerShadow == null) {
        break missingId;
      }

      id = 2131430241;
      View mediaPlayerVideo = ViewBindings.findChildViewById(root, id);
      if (mediaPlayerVideo == null) {
        break missingId;
      }
      // The result is discarded; the call only checks the nested layout.
      ItemCardBinding.bind(mediaPlayerVideo);

      id = 2131430425;
      // The two title text views are required but not kept in the binding.
      AppCompatTextView subTextTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (subTextTitle == null) {
        break missingId;
      }

      id = 2131430426;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new AvatarCardBinding((ConstraintLayout) root, imageButtonBinding,
          imageProfile, interactionBinding, mediaPlayerShadow);
    }
    // id names the missing view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
