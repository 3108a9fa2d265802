package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A holder only; it does no lookup or null checks.
 */
public final class CaptionBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView label;

  public CaptionBinding(ConstraintLayout rootView, AppCompatTextView label) {
    this.root = rootView;
    this.label = label;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
