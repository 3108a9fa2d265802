/*
 * Each invoke starts a fresh coroutine in the captured scope that runs a new WaitThenRunLambda
 * with the host and done callback, then returns at once.
 */
package payout;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import material.ScreenHost;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchScopedTaskC implements Function0 {

    public final CoroutineScope scope;
    public final ScreenHost host;
    public final Function0 onDone;

    public LaunchScopedTaskC(ScreenHost host, CoroutineScope scope, Function0 onDone) {
        this.scope = scope;
        this.host = host;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        WaitThenRunLambda block = new WaitThenRunLambda(host, onDone, null);
        // A new block is built per call, so invoking twice starts two independent coroutines, both
        // tied to the scope's lifetime.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
