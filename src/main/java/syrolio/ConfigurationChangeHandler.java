package syrolio;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.syroLio.SyroLioFragment;

/**
 * Entry point through which the component injects a SyroLioFragment.
 */
public interface ConfigurationChangeHandler {
    void inject(SyroLioFragment syroLioFragment);
}
