package payment;

import android.app.Activity;

import com.galtero.sdk.ui.payment.VelvilixPaymentActivity;

import velvilix.Loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The activity's cancel (the main step's back): the screen closes with no payment, which its callers read as
 * RESULT_CANCELED and leave. It is bound through Loader in the static initializer.
 */
public final class ActivityNativeActionB implements Function0{
    public final VelvilixPaymentActivity activity;
    public ActivityNativeActionB(VelvilixPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        return Unit.INSTANCE;
    }

    static {
        Loader.l(940369902);
    }
}
