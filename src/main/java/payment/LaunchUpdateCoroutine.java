/*
 * Launches an AwaitThenRunLambda coroutine on the given scope and gives it both the SheetState in
 * viewModel and onComplete. No completion handler is attached, so the coroutine body decides when
 * onComplete runs.
 */
package payment;

import androidx.compose.material3.SheetState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchUpdateCoroutine implements Function0 {
    public final CoroutineScope scope;
    public final SheetState viewModel;
    public final Function0 onComplete;

    public LaunchUpdateCoroutine(SheetState viewModel, CoroutineScope scope, Function0 onComplete) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        AwaitThenRunLambda lambda = new AwaitThenRunLambda(viewModel, onComplete);
        // EmptyCoroutineContext adds nothing, so the coroutine runs with the scope's own
        // dispatcher and parent job.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, lambda);
        return Unit.INSTANCE;
    }
}
