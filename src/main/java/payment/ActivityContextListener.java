/*
 * Injects the payment activity's dependencies once its context is available. The base activity's
 * constructor registers this listener. It then casts the activity's generated component to
 * ActivityInjector and hands it the activity.
 */
package payment;

import android.content.Context;

import com.galtero.sdk.ui.payment.VelvilixPaymentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final VelvilixPaymentActivity activity;
    public ActivityContextListener(VelvilixPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        VelvilixPaymentActivity activity = this.activity;
        // The flag is set before injecting, so a repeated callback skips injection, and a failed
        // injection is not retried.
        if (!activity.componentInjected) {
            activity.componentInjected = true;
            ActivityInjector hilt = (ActivityInjector)activity.generatedComponent();
            hilt.injectActivity(activity);
        }
    }
}
