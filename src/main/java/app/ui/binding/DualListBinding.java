package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout whose root is a RecyclerView.
 */
public final class DualListBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView primaryList;

  /**
   * The root and primaryList may be the same RecyclerView; nothing here keeps them apart.
   */
  public DualListBinding(RecyclerView rootView, RecyclerView primaryList) {
    this.rootView = rootView;
    this.primaryList = primaryList;
  }

  /**
   * Returns the outer RecyclerView.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

}
