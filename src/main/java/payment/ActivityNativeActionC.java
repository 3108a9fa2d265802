/*
 * Holds the payment activity for an action whose invoke body is native; the static initializer
 * registers the class through Loader when it loads.
 */
package payment;

import com.galtero.sdk.ui.payment.VelvilixPaymentActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ActivityNativeActionC implements Function0{
    public final VelvilixPaymentActivity activity;
    public ActivityNativeActionC(VelvilixPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native Object invoke();

    static {
        Loader.l(-1964729065);
    }

}
