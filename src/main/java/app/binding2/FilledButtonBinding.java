/*
 * Inflates the filled_button layout with no parent and holds its root, a filled button, an image
 * view and a text label. inflate requires four children in order, secondaryButton, icon, image and
 * subtitleText, and throws a NullPointerException naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.velvilix.R;
import com.galtero.sdk.utils.customUtil.ButtonFilled;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilledButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the child whose id is secondaryButton.
   */
  @NonNull
  public final ButtonFilled button;

  @NonNull
  public final ImageView icon;

  /**
   * Bound to the child whose id is subtitleText.
   */
  @NonNull
  public final AppCompatTextView label;

  public FilledButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonFilled button,
      @NonNull ImageView icon, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilledButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params; the
    // caller sets them when adding getRoot().
    View rootView = inflater.inflate(R.layout.filled_button, null, false);
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // id tracks the child being looked up; if image is missing, id is R.id.image when the block is
    // left.
    missingId: {
      id = R.id.secondaryButton;
      ButtonFilled button = (ButtonFilled) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new FilledButtonBinding((ConstraintLayout) rootView, button, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
