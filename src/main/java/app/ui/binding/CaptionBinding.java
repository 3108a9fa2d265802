/*
 * Inflates the caption layout or wraps one already inflated, requiring a ConstraintLayout root
 * with a text view under the id label.
 */
package app.ui.binding;

import android.view.View;
import com.app.velvilix.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CaptionBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView label;

  public CaptionBinding(ConstraintLayout rootView, AppCompatTextView label) {
    this.root = rootView;
    this.label = label;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static CaptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when attachToParent is true, so
    // parent must not be null in that case. bind then runs on the new root either way.
    View root = inflater.inflate(R.layout.caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CaptionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id = R.id.label;
    AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
    // An absent label throws with its resource name, such as <package>:id/label.
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new CaptionBinding((ConstraintLayout) rootView, label);
  }
}
