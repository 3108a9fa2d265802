/*
 * Binds an already inflated ConstraintLayout after checking that its image_view1 and text_view4
 * children exist. Neither child is kept, and the root is stored twice: as rootView and as
 * constraintLayout. If either child is absent, the checks stop and its resource name goes into a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

/**
 * Binding for a ConstraintLayout holding an image and a text view.
 */
public final class DualLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView.
   */
  public final ConstraintLayout constraintLayout;

  public DualLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; the cast runs only after image_view1 is found, so a
   * missing image is reported before a wrong root type.
   */
  public static DualLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_view1;
      AppCompatImageView imageButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.text_view4;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new DualLayoutBinding((ConstraintLayout) rootView, constraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
