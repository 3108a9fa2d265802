package app.search2;

import app.contacts.model.ContactAdapter;

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment;
import com.app.velvilix.ui.search.frag.searchall.SearchResultRef;

import kotlin.jvm.functions.Function0;

/**
 * Lazily builds the contacts section adapter, sending its clicks to the fragment's onItemClicked.
 */
public final class SearchAllListenerProvider implements Function0 {

  public final SearchAllFragment fragment;

  public SearchAllListenerProvider(SearchAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    SearchAllFragment thisFragment = fragment;
    var adapter = new SearchResultRef(1, thisFragment, SearchAllFragment.class, "onItemClicked",
        "onItemClicked(Ljava/lang/Object;)V", 0);
    // The final 13 goes with the null arguments passed here, and the two should change together.
    return new ContactAdapter(null, thisFragment, null, null, adapter, 13);
  }
}
