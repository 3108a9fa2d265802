/*
 * Callback through which the generated component injects dependencies into an
 * ExchangeRateActivity.
 */
package ad;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity;

public interface ExchangeRateActivityInjector {
    public void injectActivity(ExchangeRateActivity exchangeRateActivity);
}
