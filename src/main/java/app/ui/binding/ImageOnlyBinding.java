/*
 * Binds an existing view with a ConstraintLayout root and keeps only that root. bind requires
 * img_content and text_time to be present below it and throws NullPointerException naming the
 * missing ID otherwise. It then wraps the root, cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.velvilix.R;

public final class ImageOnlyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ImageOnlyBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Works on a view already inflated elsewhere instead of inflating one. The cast follows the
   * img_content check, so a missing img_content is reported before a wrong root type.
   */
  public static ImageOnlyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_content;
      AppCompatImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      ConstraintLayout block = (ConstraintLayout) rootView;

      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      return new ImageOnlyBinding(block);
    }
    // Reached only by a break. id names the lookup that failed, for example text_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
