package app.ui.sheet;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.fraudwarning.FraudWarningFragment;

/**
 * Component entry point that injects a FraudWarningFragment instance.
 */
public interface FraudWarningFragment_GeneratedInjector {
    void injectFraudWarningFragment(FraudWarningFragment fraudWarningFragment);
}
