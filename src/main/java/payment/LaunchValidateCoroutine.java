/*
 * Launches a PaymentFlowCollector coroutine for the SheetState in viewModel. It wraps onComplete
 * in ErrorCallbackAction as the job's completion handler.
 */
package payment;

import androidx.compose.material3.SheetState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchValidateCoroutine implements Function0 {
    public final CoroutineScope scope;
    public final SheetState viewModel;
    public final Function0 onComplete;

    public LaunchValidateCoroutine(SheetState viewModel, CoroutineScope scope, Function0 onComplete) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        PaymentFlowCollector flowCollector = new PaymentFlowCollector(viewModel);
        // ErrorCallbackAction ignores the cause, so onComplete runs however the collector ends: a
        // normal return, an exception, or cancellation of the scope.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, flowCollector).invokeOnCompletion(new ErrorCallbackAction(onComplete));
        return Unit.INSTANCE;
    }
}
