/*
 * Holds two RecyclerView references given by the caller and returns root from getRoot; no lookup
 * or inflation happens here.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPairBinding implements ViewBinding {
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
