package payment;

import K0.Y1_2;

import Uw.h_2;

import Zw.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.paymentmethods.ClickForwarder;

/**
 * Launches SignalLambda in the given scope.
 */
public final class LaunchPaymentCoroutine implements Function0 {
    public final d_2 scope;
    public final Y1_2 viewModel;
    public final Function0 onComplete;

    public LaunchPaymentCoroutine(Y1_2 viewModel, d_2 scope, Function0 onComplete) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.onComplete = onComplete;
    }
    @Override
    public final Object invoke() {
        SignalLambda lambda = new SignalLambda(viewModel, null);
        // The ClickForwarder handler attached with v() runs onComplete once the launched job
        // finishes.
        h_2.c(scope, null, null, lambda, 3).v(new ClickForwarder(onComplete, 1));
        return Unit.INSTANCE;
    }
}
