/*
 * Binds an already inflated view whose root is a ConstraintLayout, keeping its root, main image
 * and three text views. bind walks six child ids in order, imageMain, infoLabel, infoTitle,
 * infoSubtitle, textEight and infoFooter, and throws a NullPointerException naming the first
 * absent one; only when all are present is the binding built.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the child with id imageMain.
   */
  @NonNull
  public final AppCompatImageView image;

  /**
   * Bound to infoTitle; subtitleText comes from infoSubtitle and footerText from infoFooter.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  public ImageTextsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Unlike the inflating bindings, this takes a view the caller already inflated or attached, so
   * parent and layout params are the caller's concern.
   */
  @NonNull
  public static ImageTextsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // Example: a view lacking textEight passes the first four lookups and reports the textEight
    // resource name.
    missingId: {
      id = R.id.imageMain;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      AppCompatTextView infoLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.infoSubtitle;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.textEight;
      AppCompatTextView textEight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.infoFooter;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The passed view itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ImageTextsBinding((ConstraintLayout) rootView, image, titleText, subtitleText,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
