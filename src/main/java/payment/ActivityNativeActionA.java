package payment;

import com.galtero.sdk.ui.payment.VelvilixPaymentActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

/**
 * Callback whose body is native. The static block registers it through Loader when the class
 * loads.
 */
public final class ActivityNativeActionA implements Function0 {
    public final VelvilixPaymentActivity activity;
    public ActivityNativeActionA(VelvilixPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native Object invoke();

    static {
        Loader.l(-1253625535);
    }
}
