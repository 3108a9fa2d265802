/*
 * Holds a ConstraintLayout root and one RecyclerView supplied by the caller; the class has no
 * inflate or bind method and does no lookup of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose ConstraintLayout root holds a RecyclerView.
 */
public final class ListFooterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView list1;

  public ListFooterBinding(ConstraintLayout rootView, RecyclerView list1) {
    this.rootView = rootView;
    this.list1 = list1;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
