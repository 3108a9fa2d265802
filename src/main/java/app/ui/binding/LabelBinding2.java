/*
 * Wraps a ConstraintLayout root and a text view given by the caller; getRoot returns the layout,
 * and no lookup is made.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelBinding2 implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView label;

  public LabelBinding2(ConstraintLayout rootView, AppCompatTextView label) {
    this.root = rootView;
    this.label = label;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
