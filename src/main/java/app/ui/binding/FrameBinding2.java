package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a single FrameLayout that is also the root.
 */
public final class FrameBinding2 implements ViewBinding {
  public final FrameLayout root;

  public FrameBinding2(FrameLayout root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
