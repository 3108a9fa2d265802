/*
 * Injects an ExchangeRateActivity the first time its context becomes available. The injected flag
 * is set before the generated component's injectActivity is called, so later callbacks on the same
 * activity skip injection.
 */
package ad;

import android.content.Context;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ExchangeRateContextListener implements OnContextAvailableListener {
    public final ExchangeRateActivity activity;

    public ExchangeRateContextListener(ExchangeRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ExchangeRateActivity exchangeRateActivity = this.activity;
        if (!exchangeRateActivity.injected) {
            exchangeRateActivity.injected = true;
            ((ExchangeRateActivityInjector) this.activity.generatedComponent()).injectActivity(this.activity);
        }
    }
}
