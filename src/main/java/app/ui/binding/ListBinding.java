/*
 * Holds a ConstraintLayout root and a RecyclerView given by the caller, with getRoot returning the
 * layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView list;

  public ListBinding(ConstraintLayout rootView, RecyclerView list) {
    this.root = rootView;
    this.list = list;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
