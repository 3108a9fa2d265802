/*
 * Resets a listener state, then launches awaitFirstFlow on a SheetState in the captured scope;
 * when that job ends, it clears a dismissed flag through FlagClearAction.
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

public final class ScopedResetAction implements Function0<Unit> {
    public final SheetState $stateOwner;

    public final CoroutineScope $coroutineScope;

    public final MutableState<Boolean> $isSheetDismissed;

    public final MutableState $stateListener$delegate;

    /**
     * Parameter order differs from field order: the scope arrives last.
     */
    public ScopedResetAction(SheetState stateOwner, MutableState stateListener$delegate, MutableState<Boolean> isSheetDismissed, CoroutineScope coroutineScope) {
        this.$stateOwner = stateOwner;
        this.$coroutineScope = coroutineScope;
        this.$stateListener$delegate = stateListener$delegate;
        this.$isSheetDismissed = isSheetDismissed;
    }

    /**
     * Clears [$stateListener$delegate] and launches
     * [AwaitFirstFlowContinuation]; when that job completes,
     * [$isSheetDismissed] is set to false.
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        // Cleared synchronously before the launch, so the null is already in place when the
        // coroutine body runs.
        this.$stateListener$delegate.setValue(null);
        // invokeOnCompletion fires on normal completion, failure or cancellation alike, so
        // $isSheetDismissed goes back to false in every case.
        BuildersKt.launch(this.$coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AwaitFirstFlowContinuationKt.awaitFirstFlow(this.$stateOwner, continuation)).invokeOnCompletion(new FlagClearAction(this.$isSheetDismissed));
        return Unit.INSTANCE;
    }
}
