package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holder that takes already-found views, so non-null arguments are up to the caller.
 */
public final class ButtonLayoutBinding implements b4.a_2 {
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
