package app.search2;

import app.ui.links.LinksAdapter;

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment;
import com.app.velvilix.ui.search.frag.searchall.SearchResultsForwarderFive;

import kotlin.jvm.functions.Function0;

/**
 * Lazily builds the links section adapter, sending its clicks to the fragment's onItemClicked.
 */
public final class SearchAllHolderProvider implements Function0 {

  public final SearchAllFragment fragment;

  public SearchAllHolderProvider(SearchAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    SearchAllFragment f = fragment;
    var forwarder = new SearchResultsForwarderFive(f);
    // The forwarder keeps a reference to the fragment for as long as the adapter exists.
    return new LinksAdapter(forwarder);
  }
}
