package lookup;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.SearchFragment;

/**
 * Entry point through which the component injects a SearchFragment.
 */
public interface SearchComponent {
    void injectSearchFragment(SearchFragment searchFragment);
}
