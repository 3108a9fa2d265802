/*
 * Creates or binds the text layout, a ConstraintLayout root with one required text view whose ID
 * is text_view. Both inflate variants end in bind, so the lookup and the missing-view error behave
 * the same whether or not the root is attached.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a ConstraintLayout holding a text view.
 */
public final class TextLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView textView;

  public TextLayoutBinding(ConstraintLayout rootView,
      AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent with no attaching means the root gets no layout parameters from a parent.
   */
  public static TextLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added afterwards. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextLayoutBinding bind(View rootView) {
    int id = R.id.text_view;
    // The generic lookup infers AppCompatTextView from the assignment, so no cast is written.
    AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new TextLayoutBinding((ConstraintLayout) rootView, textView);
  }
}
