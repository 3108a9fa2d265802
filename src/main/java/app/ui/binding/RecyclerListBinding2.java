/*
 * Inflates recycler_list_2 and binds its single RecyclerView under a ConstraintLayout root. When
 * that view is absent, it throws a NullPointerException that names item_list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;

public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  public RecyclerListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.recycler_list_2, null, false);
    // With one lookup there is no label or id variable, so the id is written out again for the
    // error message.
    RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.item_list);
    if (itemList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes after the lookup, so a missing list is reported before a wrong root
    // class.
    return new RecyclerListBinding2((ConstraintLayout) rootView, itemList);
  }
}
