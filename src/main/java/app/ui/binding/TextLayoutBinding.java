package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout holding a text view.
 */
public final class TextLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatTextView textView;

  /**
   * Stores the references as given, without checking them.
   */
  public TextLayoutBinding(ConstraintLayout rootView,
      AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  /**
   * Returns the ConstraintLayout root, not the text view.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

}
