/*
 * Raises a Boolean state to true, then launches resetState over a PayCodeMode state and a
 * SheetState in the captured scope, returning without waiting.
 */
package app.amount.sheet;

import androidx.compose.material3.SheetState;

import androidx.compose.runtime.MutableState;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScopedStateAction implements Function0<Unit> {
    public final CoroutineScope $coroutineScope;

    public final MutableState<Boolean> $index$delegate;

    public final MutableState<PayCodeMode> $state;

    public final SheetState $stateOwner;

    public ScopedStateAction(CoroutineScope coroutineScope, MutableState<Boolean> index$delegate, MutableState<PayCodeMode> state, SheetState stateOwner) {
        this.$coroutineScope = coroutineScope;
        this.$index$delegate = index$delegate;
        this.$state = state;
        this.$stateOwner = stateOwner;
    }

    /**
     * Sets [$index$delegate] to true, then launches [ResetStateContinuation]
     * in [$coroutineScope].
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        // Set before the launch, so the true value is visible at once, even while the reset
        // coroutine is still pending; nothing in this method sets it back.
        this.$index$delegate.setValue(Boolean.TRUE);
        // Each invocation launches its own resetState job.
        BuildersKt.launch(this.$coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ResetStateContinuationKt.resetState(this.$state, this.$stateOwner, continuation));
        return Unit.INSTANCE;
    }
}
