package app.search2;

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment;
import com.app.velvilix.ui.search.frag.searchall.SearchResultsForwarderOne;

import kotlin.jvm.functions.Function0;

import searchresults.SearchResultAdapter;

/**
 * Lazily builds the search-result section adapter, sending its clicks to the fragment's
 * onItemClicked.
 */
public final class SearchAllClickAdapterProvider implements Function0 {

  public final SearchAllFragment fragment;

  public SearchAllClickAdapterProvider(SearchAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    SearchAllFragment f = fragment;
    var forwarder = new SearchResultsForwarderOne(f);
    // The forwarder holds the fragment, so the adapter must not outlive it.
    return new SearchResultAdapter(forwarder);
  }
}
