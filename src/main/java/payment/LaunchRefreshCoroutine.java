/*
 * Launches an AwaitAndInvokeLambda coroutine on the given scope and gives it both the SheetState
 * in viewModel and onComplete. No completion handler is attached, so the coroutine body decides
 * when onComplete runs.
 */
package payment;

import androidx.compose.material3.SheetState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchRefreshCoroutine implements Function0 {
    public final CoroutineScope scope;
    public final SheetState viewModel;
    public final Function0 onComplete;

    public LaunchRefreshCoroutine(SheetState viewModel, CoroutineScope scope, Function0 onComplete) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        AwaitAndInvokeLambda lambda = new AwaitAndInvokeLambda(viewModel, onComplete);
        // The Job is dropped, so this action cannot cancel or join the work; only the scope can.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, lambda);
        return Unit.INSTANCE;
    }
}
