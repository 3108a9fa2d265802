package exchangerate;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.exchange.ExchangeRateFragment;

/**
 * Entry point through which the component injects a ExchangeRateFragment.
 */
public interface CallLogViewModel {
    void injectExchangeRateFragment(ExchangeRateFragment exchangeRateFragment);
}
