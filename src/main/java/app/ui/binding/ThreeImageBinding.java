/*
 * Binds an existing ConstraintLayout to three image views. bind looks up image_three, image_two
 * and two_three_image in that order and stops at the first one not found with a
 * NullPointerException naming it. Otherwise it passes the three views to the constructor in the
 * order they were found.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

public final class ThreeImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageThree;

  public final AppCompatImageView imageTwo;

  public ThreeImageBinding(ConstraintLayout rootView,
      AppCompatImageView imageOne, AppCompatImageView imageThree,
      AppCompatImageView imageTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. The cast at the return throws ClassCastException
   * otherwise, but only after all three lookups have passed.
   */
  public static ThreeImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_three;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.two_three_image;
      AppCompatImageView twoThreeImage = ViewBindings.findChildViewById(rootView, id);
      if (twoThreeImage == null) {
        break missingId;
      }

      return new ThreeImageBinding((ConstraintLayout) rootView, imageThree, imageTwo, twoThreeImage);
    }
    // Reached only by a break. id holds the ID of the failed lookup, for example two_three_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
