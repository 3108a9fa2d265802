/*
 * Binds an existing ConstraintLayout that must hold a DynamicSizeTextView and a content view,
 * keeping the content view. ShadowCardBinding2 calls bind on its media_item child, so a missing id
 * here surfaces through that inflate.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.velvilix.util.DynamicSizeTextView;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class DynamicTextBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so the content id may sit on any view type.
   */
  @NonNull
  public final View content;

  public DynamicTextBinding2(@NonNull ConstraintLayout rootView, @NonNull View content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicTextBinding2 bind(@NonNull View rootView) {
    // id of the view being looked up, reported if it is missing
    int id;
    missingId: {
      // size_text_view is checked first, so if both ids are absent the exception names
      // size_text_view.
      id = R.id.size_text_view;
      DynamicSizeTextView sizeTextView = (DynamicSizeTextView) ViewBindings.findChildViewById(rootView, id);
      if (sizeTextView == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new DynamicTextBinding2((ConstraintLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
