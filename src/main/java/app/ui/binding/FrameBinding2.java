package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a single FrameLayout that is also the root.
 */
public final class FrameBinding2 implements b4.a_2 {
  public final FrameLayout root;

  public FrameBinding2(FrameLayout root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
