package app.ui.binding;

import android.view.View;

import com.app.velvilix.util.views.SearchViewExplore;

/**
 * Both fields may hold the same SearchViewExplore; this class does not check it.
 */
public final class SearchBinding implements b4.a_2 {
  public final SearchViewExplore root;

  public final SearchViewExplore primarySearch;

  public SearchBinding(SearchViewExplore rootView,
      SearchViewExplore primarySearch) {
    this.root = rootView;
    this.primarySearch = primarySearch;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
