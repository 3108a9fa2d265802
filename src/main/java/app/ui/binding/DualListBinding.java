package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.app.velvilix.R;

/**
 * Binding for a layout whose root is a RecyclerView.
 */
public final class DualListBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView recyclerView;

  /**
   * The root and recyclerView may be the same RecyclerView; nothing here keeps them apart.
   */
  public DualListBinding(RecyclerView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the outer RecyclerView.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  public static DualListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DualListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_item_busy_calls_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DualListBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root is the list itself.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new DualListBinding(recyclerView, recyclerView);
  }
}
