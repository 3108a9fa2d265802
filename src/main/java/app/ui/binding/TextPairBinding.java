package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose root is a text view.
 */
public final class TextPairBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  public final AppCompatTextView primary;

  /**
   * The root and primary may be the same view; nothing here keeps them apart.
   */
  public TextPairBinding(AppCompatTextView rootView, AppCompatTextView primary) {
    this.rootView = rootView;
    this.primary = primary;
  }

  /**
   * Returns the text view root.
   */
  @Override
  public View getRoot() {
    return rootView;
  }


  /**
   * The inflated layout is a single view, which serves as both fields.
   */
  public static TextPairBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TextPairBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
  }
}
