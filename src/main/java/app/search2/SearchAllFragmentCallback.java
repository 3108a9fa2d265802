package app.search2;

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment;

/**
 * Injection hook for SearchAllFragment.
 */
public interface SearchAllFragmentCallback {

	void bindSearchAllFragment(SearchAllFragment searchAllFragment);
}
