/*
 * Inflates the custom text view layout with no parent and wraps its ConstraintLayout root and the
 * text view under the id title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class CustomTextViewBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView title;

  public CustomTextViewBinding(ConstraintLayout rootView, AppCompatTextView title) {
    this.root = rootView;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static CustomTextViewBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params for the
    // root, and the view comes back unattached.
    View root = inflater.inflate(R.layout.custom_text_view, null, false);

    AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.title);
    // An absent title throws a NullPointerException naming that id.
    if (title == null) {
      String missingId = root.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CustomTextViewBinding((ConstraintLayout) root, title);
  }
}
