/*
 * Performs Hilt member injection of the setup activity once its context becomes available.
 */
package app.paypassword.flow;

import android.content.Context;

import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SetupPinContextListener implements OnContextAvailableListener {
    public final SetupPaymentPasswordActivity activity;

    public SetupPinContextListener(SetupPaymentPasswordActivity setuppaymentpasswordactivity) {
        this.activity = setuppaymentpasswordactivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SetupPaymentPasswordActivity activity = this.activity;
        // Setting the flag before injecting ensures a second context-available event never injects
        // again.
        if (!activity.injected) {
            activity.injected = true;
            ((SetupPinInjector) activity.generatedComponent()).inject(activity);
        }
    }
}
