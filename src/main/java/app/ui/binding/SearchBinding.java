/*
 * Keeps two SearchViewExplore references passed to the constructor, with getRoot returning root;
 * nothing is inflated or checked.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.app.velvilix.util.views.SearchViewExplore;

public final class SearchBinding implements ViewBinding {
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
