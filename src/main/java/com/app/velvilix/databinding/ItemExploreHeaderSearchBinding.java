package com.app.velvilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.velvilix.R;
import com.app.velvilix.util.views.SearchViewExplore;

/** View binding of layout item_explore_header_search: the root and the views the code uses. */
public final class ItemExploreHeaderSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SearchViewExplore secondarySearch;

  private ItemExploreHeaderSearchBinding(@NonNull FrameLayout rootView, @NonNull SearchViewExplore secondarySearch) {
    this.rootView = rootView;
    this.secondarySearch = secondarySearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreHeaderSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explore_header_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreHeaderSearchBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.secondarySearch;
    SearchViewExplore secondarySearch = ViewBindings.findChildViewById(rootView, id);
    if (secondarySearch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new ItemExploreHeaderSearchBinding((FrameLayout) rootView, secondarySearch);
  }
}
