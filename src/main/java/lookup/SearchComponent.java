package lookup;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.SearchFragment;

/**
 * Injector the fragment component implements for SearchFragment; Hilt_SearchFragment casts the component to it.
 */
public interface SearchComponent {
    void injectSearchFragment(SearchFragment searchFragment);
}
