/*
 * Holds a caller-supplied ConstraintLayout root and RecyclerView; nothing here inflates, looks up
 * or checks either view.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose ConstraintLayout root holds a RecyclerView.
 */
public final class ListPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView list1;

  public ListPanelBinding(ConstraintLayout rootView, RecyclerView list1) {
    this.rootView = rootView;
    this.list1 = list1;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
