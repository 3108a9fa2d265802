/*
 * Wraps two text views passed in by the caller, with root serving getRoot; nothing here inflates
 * or checks them.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class DoubleTextBinding implements ViewBinding {
  public final AppCompatTextView root;

  public final AppCompatTextView titleText;

  public DoubleTextBinding(AppCompatTextView rootView,
      AppCompatTextView titleText) {
    this.root = rootView;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
