package app.search2;

import app.media3.MediaListAdapter;

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment;
import com.app.velvilix.ui.search.frag.searchall.SearchResultsForwarderSix;

import kotlin.jvm.functions.Function0;

/**
 * Lazily builds the media section adapter, sending its clicks to the fragment's onItemClicked.
 */
public final class SearchAllSectionProvider implements Function0 {

  public final SearchAllFragment fragment;

  public SearchAllSectionProvider(SearchAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    var clickListener = new SearchResultsForwarderSix(fragment);
    return new MediaListAdapter(clickListener);
  }
}
