package lookup;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.finder.FinderFragment;

/**
 * Entry point through which the component injects a FinderFragment.
 */
public interface FinderFragment_GeneratedInjector {
    void injectFinderFragment(FinderFragment finderFragment);
}
