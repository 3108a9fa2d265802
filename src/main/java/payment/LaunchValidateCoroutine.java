package payment;

import K0.Y1_2;

import Uw.h_2;

import Zw.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Launches PaymentFlowCollector and runs onComplete through ErrorCallbackAction when the job
 * completes.
 */
public final class LaunchValidateCoroutine implements Function0 {
    public final d_2 scope;
    public final Y1_2 viewModel;
    public final Function0 onComplete;

    public LaunchValidateCoroutine(Y1_2 viewModel, d_2 scope, Function0 onComplete) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        PaymentFlowCollector flowCollector = new PaymentFlowCollector(viewModel, null);
        // The handler runs on every completion, whether the job succeeds or throws.
        h_2.c(this.scope, null, null, flowCollector, 3).v(new ErrorCallbackAction(onComplete));
        return Unit.INSTANCE;
    }
}
