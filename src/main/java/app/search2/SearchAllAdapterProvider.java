package app.search2;

import app.conversation.adapters.MessageListAdapter;

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment;
import com.app.velvilix.ui.search.frag.searchall.SearchResultsForwarderTwo;

import kotlin.jvm.functions.Function0;

/**
 * Lazily builds the conversation adapter, using the fragment's clickListener together with an
 * onItemClicked forwarder.
 */
public final class SearchAllAdapterProvider implements Function0 {

  public final SearchAllFragment fragment;

  public SearchAllAdapterProvider(SearchAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    SearchAllFragment f = fragment;
    // This is read when invoke runs, so clickListener must already be set by then.
    var listener = f.clickListener;
    var forwarder = new SearchResultsForwarderTwo(f);
    return new MessageListAdapter(listener, forwarder);
  }
}
