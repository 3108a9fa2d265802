/*
 * Inflates the compact card layout unattached and checks its required child views in a fixed order
 * inside a labeled block. The first absent ID ends the checks, and that ID's resource name goes
 * into a NullPointerException. The view with ID image_button becomes a pair binding, and the view
 * with ID interaction becomes a FlexTextBinding. Only the root, that pair, the interaction
 * binding, the shadow and view150 are stored; the other lookups only have to be present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;

import com.app.velvilix.util.shadow.ShadowLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

/**
 * Binding for a smaller card layout with an image button, an included text block and a shadow.
 */
public final class CompactCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButtonPairBinding closeButton;

  /**
   * Holds the binding created from the view with ID interaction, not a view of its own.
   */
  public final FlexTextBinding headerInclude;

  public final ShadowLayout shadowLayout;

  /**
   * The view with ID view150, the last one checked.
   */
  public final View view150;

  public CompactCardBinding(ConstraintLayout rootView,
      ImageButtonPairBinding closeButton, FlexTextBinding headerInclude,
      ShadowLayout shadowLayout, View view150) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerInclude = headerInclude;
    this.shadowLayout = shadowLayout;
    this.view150 = view150;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is inflated against parent for layout parameters only and is not attached to it.
   */
  public static CompactCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.compact_card, parent, false);
    // Each step writes its ID here before looking it up, so the exception below names the first
    // view that was absent.
    int id;
    missingId: {
      id = R.id.card_layout;
      Placeholder cardLayout = (Placeholder) ViewBindings.findChildViewById(root, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_profile;
      CardView cardProfile = (CardView) ViewBindings.findChildViewById(root, id);
      if (cardProfile == null) {
        break missingId;
      }

      id = R.id.contain_text;
      ConstraintLayout containLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.contain_text2;
      ConstraintLayout containText = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (containText == null) {
        break missingId;
      }

      id = R.id.image_button;
      View imageButton = ViewBindings.findChildViewById(root, id);
      if (imageButton == null) {
        break missingId;
      }
      // One ImageButton serves as both arguments of the pair binding.
      ImageButton imageButtonView = (ImageButton) imageButton;
      ImageButtonPairBinding imageButtonBinding =
          new ImageButtonPairBinding(imageButtonView, imageButtonView);

      id = R.id.image_profile2;
      AppCompatImageView imageProfile = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.interaction;
      View interaction = ViewBindings.findChildViewById(root, id);
      if (interaction == null) {
        break missingId;
      }
      // This binding is stored in the headerInclude field.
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

      id = R.id.sub_text_size;
      AppCompatTextView subTextSize = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (subTextSize == null) {
        break missingId;
      }

      id = R.id.text_total_size;
      AppCompatTextView textTotalSize = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (textTotalSize == null) {
        break missingId;
      }

      id = R.id.title_text_size;
      AppCompatTextView titleTextSize = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (titleTextSize == null) {
        break missingId;
      }

      id = R.id.view150;
      View view150 = ViewBindings.findChildViewById(root, id);
      if (view150 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws. The arguments are the pair, the
      // interaction binding (stored as headerInclude), the shadow and view150, in the
      // constructor's parameter order.
      return new CompactCardBinding((ConstraintLayout) root, imageButtonBinding, interactionBinding,
          mediaPlayerShadow, view150);
    }
    // Only reached by a break; the resource name of the missing ID becomes the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
