/*
 * Holds the views of a layout whose root is a LinearLayout with three image views and a text view,
 * and builds them from an already inflated view in bind. bind looks each required child up in turn
 * and keeps the id it is checking, so the thrown exception names the first one that is absent. The
 * root is stored twice, as root and as content, so every content getter returns the root layout
 * itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.DynamicSizeTextView;

public final class AvatarInfoBinding implements ViewBinding {
  public final LinearLayout root;

  public final AppCompatImageView primaryImage;

  public final AppCompatImageView secondaryImage;

  public final AppCompatImageView tertiaryImage;

  public final LinearLayout content;

  public final DynamicSizeTextView nameText;

  public AvatarInfoBinding(LinearLayout root, AppCompatImageView primaryImage,
      AppCompatImageView secondaryImage, AppCompatImageView tertiaryImage,
      LinearLayout content, DynamicSizeTextView nameText) {
    this.root = root;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.tertiaryImage = tertiaryImage;
    this.content = content;
    this.nameText = nameText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /*
   * In the message rows this include is the status bar under the bubble: content is the holder of
   * the time and icons (the holders call it captionLayout, captionContainer, rowLayout,
   * lytStatusContainerMsgSent or bubbleSent) and secondaryImage the delivery-status tick
   * (imageViewDeliveryStatus, indicator), which received rows hide.
   */

  public LinearLayout getCaptionLayout() {
    // All five LinearLayout getters return content, which bind sets to the root view, so they are
    // interchangeable and point at one view.
    return content;
  }

  public LinearLayout getCaptionContainer() {
    return content;
  }

  public LinearLayout getRowLayout() {
    return content;
  }

  public LinearLayout getLytStatusContainerMsgSent() {
    return content;
  }

  public LinearLayout getBubbleSent() {
    return content;
  }

  public AppCompatImageView getImageViewDeliveryStatus() {
    // Both tick getters return secondaryImage, the view found under the id imageViewFront.
    return secondaryImage;
  }

  public AppCompatImageView getIndicator() {
    return secondaryImage;
  }

  /** The sticker holders' status row: the broadcast mark, the time and the star mark. */
  public AppCompatImageView getImageViewBroadCastedMessageStatus() {
    return primaryImage;
  }

  public DynamicSizeTextView getTextViewDeliveryTime() {
    return nameText;
  }

  public AppCompatImageView getImageViewStarMessageStatus() {
    return tertiaryImage;
  }

  /**
   * Needs a LinearLayout root holding imageViewBack, imageViewFront, imageViewGlass,
   * txtFollowerName and txtLabel. An absent child ends in a NullPointerException, and a child or
   * root of another type ends in a ClassCastException.
   */
  public static AvatarInfoBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view. For
    // example, with imageViewGlass absent the first two lookups pass and the message ends in
    // <package>:id/imageViewGlass, the form getResourceName returns.
    missingId: {
      id = R.id.imageViewBack;
      AppCompatImageView primaryImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewBack);
      if (primaryImage == null) {
        break missingId;
      }

      id = R.id.imageViewFront;
      AppCompatImageView secondaryImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewFront);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.imageViewGlass;
      AppCompatImageView tertiaryImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewGlass);
      if (tertiaryImage == null) {
        break missingId;
      }

      // The root is cast only after the three images are found, so a layout lacking one of them
      // reports that id even when its root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.txtFollowerName;
      DynamicSizeTextView nameText = (DynamicSizeTextView) ViewBindings.findChildViewById(rootView, R.id.txtFollowerName);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      // txtLabel must exist, but it is not kept in the binding.
      if ((DynamicSizeTextView) ViewBindings.findChildViewById(rootView, R.id.txtLabel) == null) {
        break missingId;
      }

      // The root is passed twice, filling both root and content.
      return new AvatarInfoBinding(root, primaryImage, secondaryImage, tertiaryImage, root,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
