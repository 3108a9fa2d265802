/*
 * Click listener bound to an ExchangeRateActivity whose onClick body is native, set up through
 * Loader.l in the static initializer before any instance exists.
 */
package ad;

import android.view.View;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.ExchangeRateActivity;

import velvilix.Loader;

public final class ExchangeRateClickListener implements View.OnClickListener {
    public final ExchangeRateActivity activity;

    public ExchangeRateClickListener(ExchangeRateActivity activity) {
        this.activity = activity;
    }

    static {
        Loader.l(-1715171463);
    }

    @Override
    public final native void onClick(View v);
}
