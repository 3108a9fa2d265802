/*
 * Wraps a single FrameLayout, which getRoot returns as is.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutFramelayoutBinding implements ViewBinding {
  public final FrameLayout root;

  public LayoutFramelayoutBinding(FrameLayout root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
