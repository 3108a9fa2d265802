/*
 * Starts a SignalLambda coroutine on the given scope for the SheetState held in viewModel. It
 * attaches a ClickForwarder built from onComplete as the job's completion handler.
 */
package payment;

import androidx.compose.material3.SheetState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.paymentmethods.ClickForwarder;

public final class LaunchPaymentCoroutine implements Function0 {
    public final CoroutineScope scope;
    public final SheetState viewModel;
    public final Function0 onComplete;

    public LaunchPaymentCoroutine(SheetState viewModel, CoroutineScope scope, Function0 onComplete) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.onComplete = onComplete;
    }
    @Override
    public final Object invoke() {
        SignalLambda lambda = new SignalLambda(viewModel);
        // invoke returns as soon as the job is created. The handler runs when the job completes,
        // or right away if the job has already completed.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, lambda).invokeOnCompletion(new ClickForwarder(onComplete, 1));
        return Unit.INSTANCE;
    }
}
