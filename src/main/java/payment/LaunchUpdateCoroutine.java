package payment;

import K0.Y1_2;

import Uw.h_2;

import Zw.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Launches AwaitThenRunLambda in the scope. onComplete goes into the lambda itself, not a
 * completion handler.
 */
public final class LaunchUpdateCoroutine implements Function0 {
    public final d_2 scope;
    public final Y1_2 viewModel;
    public final Function0 onComplete;

    public LaunchUpdateCoroutine(Y1_2 viewModel, d_2 scope, Function0 onComplete) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        AwaitThenRunLambda lambda = new AwaitThenRunLambda(viewModel, onComplete, null);
        // The returned job is dropped, so nothing here can cancel it or observe it finishing.
        h_2.c(this.scope, null, null, lambda, 3);
        return Unit.INSTANCE;
    }
}
