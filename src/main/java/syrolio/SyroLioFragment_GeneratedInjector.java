package syrolio;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.syroLio.SyroLioFragment;

/**
 * Entry point through which the component injects a SyroLioFragment.
 */
public interface SyroLioFragment_GeneratedInjector {
    void inject(SyroLioFragment syroLioFragment);
}
