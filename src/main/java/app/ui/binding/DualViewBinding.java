/*
 * Pairs two views and returns the left one from getRoot. bind fills both fields with the one view
 * it is given and rejects null with a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class DualViewBinding implements ViewBinding {
  public final View leftView;

  public final View rightView;

  public DualViewBinding(View leftView, View rightView) {
    this.leftView = leftView;
    this.rightView = rightView;
  }

  @Override
  public final View getRoot() {
    return leftView;
  }

  /**
   * The inflated layout is a single view, which serves as both fields.
   */
  public static DualViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DualViewBinding(rootView, rootView);
  }
}
