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

import viewbind.ChildViews;
import viewbind.RootBinding;

/**
 * Binding for a smaller card layout with an image button, an included text block and a shadow.
 */
public final class CompactCardBinding implements RootBinding {
  public final ConstraintLayout rootView;

  public final ImageButtonPairBinding closeButton;

  public final FlexTextBinding headerInclude;

  public final ShadowLayout shadowLayout;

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
   * The lookup order and required views match ProfileCardBinding except for one fewer text view;
   * the layout resource differs.
   */
  public static CompactCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Inflated unattached; the caller adds the root to a parent.
    View root = inflater.inflate(2131624640, parent, false);
    int id;
    missingId: {
      id = 2131427766;
      // Views looked up only for presence are not kept; removing one from the layout still makes
      // binding fail.
      Placeholder cardLayout = (Placeholder) ChildViews.find(id, root);
      if (cardLayout == null) {
        break missingId;
      }

      id = 2131427768;
      CardView cardProfile = (CardView) ChildViews.find(id, root);
      if (cardProfile == null) {
        break missingId;
      }

      id = 2131428153;
      ConstraintLayout containLayout = (ConstraintLayout) ChildViews.find(id, root);
      if (containLayout == null) {
        break missingId;
      }

      id = 2131428161;
      ConstraintLayout containText = (ConstraintLayout) ChildViews.find(id, root);
      if (containText == null) {
        break missingId;
      }

      id = 2131428530;
      View imageButton = ChildViews.find(id, root);
      if (imageButton == null) {
        break missingId;
      }
      ImageButton imageButtonView = (ImageButton) imageButton;
      // The same ImageButton is passed as both views of the pair binding.
      ImageButtonPairBinding imageButtonBinding =
          new ImageButtonPairBinding(imageButtonView, imageButtonView);

      id = 2131428877;
      AppCompatImageView imageProfile = (AppCompatImageView) ChildViews.find(id, root);
      if (imageProfile == null) {
        break missingId;
      }

      id = 2131428988;
      View interaction = ChildViews.find(id, root);
      if (interaction == null) {
        break missingId;
      }
      FlexTextBinding interactionBinding =
          FlexTextBinding.bind(interaction);

      id = 2131430143;
      ShadowLayout mediaPlayerShadow = (ShadowLayout) ChildViews.find(id, root);
      if (mediaPlayerShadow == null) {
        break missingId;
      }

      id = 2131430241;
      View mediaPlayerVideo = ChildViews.find(id, root);
      if (mediaPlayerVideo == null) {
        break missingId;
      }
      // The result is discarded; the call only validates the nested layout.
      ItemCardBinding.bind(mediaPlayerVideo);

      id = 2131430412;
      AppCompatTextView subTextSize = (AppCompatTextView) ChildViews.find(id, root);
      if (subTextSize == null) {
        break missingId;
      }

      id = 2131430413;
      AppCompatTextView textTotalSize = (AppCompatTextView) ChildViews.find(id, root);
      if (textTotalSize == null) {
        break missingId;
      }

      // This field is named titleTextSize although it uses the ID that ProfileCardBinding names
      // textTotalTextSize.
      id = 2131430414;
      AppCompatTextView titleTextSize = (AppCompatTextView) ChildViews.find(id, root);
      if (titleTextSize == null) {
        break missingId;
      }

      id = 2131431091;
      View view150 = ChildViews.find(id, root);
      if (view150 == null) {
        break missingId;
      }

      return new CompactCardBinding((ConstraintLayout) root, imageButtonBinding, interactionBinding,
          mediaPlayerShadow, view150);
    }
    // id names the first missing view in lookup order.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
