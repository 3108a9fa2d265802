/*
 * Pairs a ConstraintLayout root with its action button; with no inflate or bind method, callers
 * build it through the constructor from views they already hold, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton actionButton;

  public ButtonItemBinding(ConstraintLayout rootView,
      AppCompatButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
