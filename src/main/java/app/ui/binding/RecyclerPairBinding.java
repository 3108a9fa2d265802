package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder only, with no checks on the lists it is given.
 */
public final class RecyclerPairBinding implements b4.a_2 {
  public final RecyclerView root;

  public final RecyclerView topList;

  public RecyclerPairBinding(RecyclerView rootView, RecyclerView topList) {
    this.root = rootView;
    this.topList = topList;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
