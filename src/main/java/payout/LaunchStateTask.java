/*
 * On invoke, launches PayoutScreens.DelayedHideState in the captured scope, giving it the host,
 * the done callback and a shared Boolean state. Unlike the other launchers, this one takes the
 * scope as the first constructor argument and also carries that state.
 */
package payout;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.MutableState;
import material.ScreenHost;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchStateTask implements Function0 {

    public final CoroutineScope scope;
    public final ScreenHost host;
    public final Function0 onDone;
    public final MutableState<Boolean> state;

    public LaunchStateTask(CoroutineScope scope, ScreenHost host, Function0 onDone, MutableState<Boolean> state) {
        this.scope = scope;
        this.host = host;
        this.onDone = onDone;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MutableState<Boolean> state = this.state;
        ScreenHost host = this.host;
        Function0 onDone = this.onDone;
        PayoutScreens.DelayedHideState delayedHideState = new PayoutScreens.DelayedHideState(host, onDone, state, null);
        // The coroutine runs in the scope's own context with default start. invoke returns at
        // once, so any change the block makes to the state happens after invoke has returned.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, delayedHideState);
        return Unit.INSTANCE;
    }
}
