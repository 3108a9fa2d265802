/*
 * Launches PayoutScreens.DelayedConfirm, built from the captured host and done callback, as a new
 * coroutine in the captured scope. invoke returns Unit without waiting for the coroutine to
 * finish.
 */
package payout;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import material.ScreenHost;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchScopedTaskB implements Function0 {

    public final CoroutineScope scope;
    public final ScreenHost host;
    public final Function0 onDone;

    public LaunchScopedTaskB(ScreenHost host, CoroutineScope scope, Function0 onDone) {
        this.scope = scope;
        this.host = host;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        PayoutScreens.DelayedConfirm block = new PayoutScreens.DelayedConfirm(host, onDone, null);
        // The coroutine keeps the scope's context unchanged and starts by default rules, so it
        // ends when that scope is cancelled.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
