/*
 * Starts a coroutine in a captured scope that runs AwaitThenInvokeCoroutine with a captured
 * SheetState and success callback, returning without waiting for it.
 */
package app.amount.sheet;

import androidx.compose.material3.SheetState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchedAction implements Function0<Unit> {
    public final CoroutineScope $coroutineScope;

    public final SheetState $state;

    public final Function0<Unit> $onSuccess;

    /**
     * The sheet state comes first among the parameters but the scope second, so callers must keep
     * that order.
     */
    public LaunchedAction(SheetState state, CoroutineScope coroutineScope, Function0<Unit> onSuccess) {
        this.$coroutineScope = coroutineScope;
        this.$state = state;
        this.$onSuccess = onSuccess;
    }

    /**
     * Launches [AwaitThenInvokeCoroutine] for [$state] and [$onSuccess] in
     * [$coroutineScope].
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        // A new AwaitThenInvokeCoroutine is made for each launch, so repeated invocations start
        // independent jobs.
        BuildersKt.launch(this.$coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AwaitThenInvokeCoroutine(this.$state, this.$onSuccess).run(continuation));
        return Unit.INSTANCE;
    }
}
