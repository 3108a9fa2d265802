/*
 * Holds a ConstraintLayout root and a RecyclerView passed in by the caller; no inflation, lookup
 * or check takes place here.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose ConstraintLayout root holds a RecyclerView.
 */
public final class RecyclerListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView list;

  public RecyclerListBinding(ConstraintLayout rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
