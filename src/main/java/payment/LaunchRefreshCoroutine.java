package payment;

import K0.Y1_2;

import Uw.h_2;

import Zw.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Launches AwaitAndInvokeLambda in the scope, passing onComplete into the coroutine body.
 */
public final class LaunchRefreshCoroutine implements Function0 {
    public final d_2 scope;
    public final Y1_2 viewModel;
    public final Function0 onComplete;

    public LaunchRefreshCoroutine(Y1_2 viewModel, d_2 scope, Function0 onComplete) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        AwaitAndInvokeLambda lambda = new AwaitAndInvokeLambda(viewModel, onComplete, null);
        // The job result is ignored, and no completion handler is attached.
        h_2.c(scope, null, null, lambda, 3);
        return Unit.INSTANCE;
    }
}
