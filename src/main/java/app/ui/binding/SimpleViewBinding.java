/*
 * Inflates the simple view layout, whose root must itself be a text view, and stores that one view
 * as both textView and labelView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import com.app.velvilix.R;

public final class SimpleViewBinding implements ViewBinding {
  public final AppCompatTextView textView;

  public final AppCompatTextView labelView;

  public SimpleViewBinding(AppCompatTextView textView, AppCompatTextView view) {
    this.textView = textView;
    this.labelView = view;
  }

  @Override
  public final View getRoot() {
    return textView;
  }

  public static SimpleViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Inflated with attachToRoot false, so parent only supplies layout params and the view comes
    // back unattached. A root that is not an AppCompatTextView fails the cast below with
    // ClassCastException.
    View root = inflater.inflate(R.layout.simple_view, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    AppCompatTextView view = (AppCompatTextView) root;

    return new SimpleViewBinding(view, view);
  }
}
