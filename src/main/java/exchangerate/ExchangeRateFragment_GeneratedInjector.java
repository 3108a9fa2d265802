package exchangerate;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment;

/**
 * Entry point through which the component injects a ExchangeRateFragment.
 */
public interface ExchangeRateFragment_GeneratedInjector {
    void injectExchangeRateFragment(ExchangeRateFragment exchangeRateFragment);
}
