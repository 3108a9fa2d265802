/*
 * Holds a ConstraintLayout root and one button, both passed in by the caller; nothing here
 * inflates or checks them, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonLayoutBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatButton button;

  public ButtonLayoutBinding(ConstraintLayout rootView, AppCompatButton button) {
    this.root = rootView;
    this.button = button;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
