package payment;

import com.galtero.sdk.ui.payment.VelvilixPaymentActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

/**
 * Callback whose body is native. It is bound through Loader in the static initializer.
 */
public final class ActivityNativeActionB implements Function0{
    public final VelvilixPaymentActivity activity;
    public ActivityNativeActionB(VelvilixPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native Object invoke();

    static {
        Loader.l(940369902);
    }
}
