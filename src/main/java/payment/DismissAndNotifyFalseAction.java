/*
 * Clears the captured flag and then starts checkout through PaymentScreenKt.startCheckout. It
 * passes the loading state, activity, launcher, view model and error state it was built with, and
 * false as the last argument. It matches DismissAndNotifyTrueAction except for that final
 * argument.
 */
package payment;

import androidx.compose.runtime.MutableState;

import com.galtero.sdk.ui.payment.VelvilixPaymentActivity;

import e.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAndNotifyFalseAction implements Function0 {
    public final MutableState flag, loadingState, errorState;
    public final VelvilixPaymentActivity activity;
    public final n_2 resultLauncher;
    public final FundInViewModel formState;

    public DismissAndNotifyFalseAction(MutableState flag, MutableState loadingState, VelvilixPaymentActivity activity, n_2 resultLauncher, FundInViewModel formState, MutableState errorState) {
        this.flag = flag;
        this.loadingState = loadingState;
        this.activity = activity;
        this.resultLauncher = resultLauncher;
        this.formState = formState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        Boolean falseValue = Boolean.FALSE;
        // The flag is cleared before checkout starts, so it already reads false while
        // startCheckout runs.
        flag.setValue(falseValue);
        FundInViewModel formState = this.formState;
        MutableState errorState = this.errorState;
        PaymentScreenKt.startCheckout(loadingState, activity, resultLauncher, formState, errorState, false);
        return Unit.INSTANCE;
    }
}
