/*
 * Launches a coroutine in the captured scope that runs DismissSuspendAction with the captured
 * dismiss callback, and returns at once without waiting for it.
 */
package app.amount.sheet;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScopedAction implements Function0<Unit> {
    public final CoroutineScope $coroutineScope;

    public final Function0<Unit> $onDismiss;

    public ScopedAction(CoroutineScope coroutineScope, Function0<Unit> onDismiss) {
        this.$coroutineScope = coroutineScope;
        this.$onDismiss = onDismiss;
    }

    /**
     * Launches [DismissSuspendAction] for [$onDismiss] in [$coroutineScope].
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        // A fresh DismissSuspendAction is built for each launch, with an empty context and default
        // start, so each invocation starts its own job.
        BuildersKt.launch(this.$coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DismissSuspendAction(this.$onDismiss).invoke(continuation));
        return Unit.INSTANCE;
    }
}
