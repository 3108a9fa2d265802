/*
 * When invoked, starts a coroutine in the captured scope that runs PayoutScreens.DelayedDismiss
 * with the host and done callback. It returns immediately without waiting for that coroutine.
 */
package payout;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import material.ScreenHost;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchScopedTaskA implements Function0 {

    public final CoroutineScope scope;
    public final ScreenHost host;
    public final Function0 onDone;

    public LaunchScopedTaskA(ScreenHost host, CoroutineScope scope, Function0 onDone) {
        this.scope = scope;
        this.host = host;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        PayoutScreens.DelayedDismiss block = new PayoutScreens.DelayedDismiss(host, onDone, null);
        // EmptyCoroutineContext adds nothing to the scope's own context, and
        // CoroutineStart.DEFAULT schedules the block right away; cancelling the scope cancels it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
