package app.search2;

import app.search.adapter.ChannelSearchViewHolderFactory;

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment;
import com.app.velvilix.ui.search.frag.searchall.SearchResultsForwarderThree;

import kotlin.jvm.functions.Function0;

public final class SearchAllGridProvider implements Function0 {

  public final SearchAllFragment fragment;

  public SearchAllGridProvider(SearchAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    SearchAllFragment f = fragment;
    var forwarder = new SearchResultsForwarderThree(f);
    return new ChannelSearchViewHolderFactory(forwarder);
  }
}
