package payment;

import androidx.lifecycle.ViewModelProvider;

import com.app.velvilix.conversation.schedulemessage.view.ViewEventLambda;
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity;

import velvilix.Loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The activity's retry (the status step's button on a failed or cancelled payment): the screen answers its caller
 * with the payment's status and closes, through the activity's result setter (ViewEventLambda, case 2). The static
 * block registers it through Loader when the class loads.
 */
public final class ActivityNativeActionA implements Function0 {
    public final VelvilixPaymentActivity activity;
    public ActivityNativeActionA(VelvilixPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        String status = new ViewModelProvider(activity).get(FundInViewModel.class).getUiStateFlow().getValue().getTransactionStatus();
        new ViewEventLambda(activity, 2).invoke(status);
        return Unit.INSTANCE;
    }

    static {
        Loader.l(-1253625535);
    }
}
