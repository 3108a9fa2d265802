/*
 * Clears a listener state, then launches awaitThirdFlow on a SheetState in the captured scope,
 * returning without waiting for the job.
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

public final class ScopedStateReset implements Function0<Unit> {
    public final SheetState $stateOwner;

    public final CoroutineScope $coroutineScope;

    public final MutableState $stateListener$delegate;

    /**
     * The scope is the first parameter, although the sheet state is the first field assigned.
     */
    public ScopedStateReset(CoroutineScope coroutineScope, MutableState stateListener$delegate, SheetState stateOwner) {
        this.$stateOwner = stateOwner;
        this.$coroutineScope = coroutineScope;
        this.$stateListener$delegate = stateListener$delegate;
    }

    /**
     * Clears [$stateListener$delegate] and launches
     * [AwaitThirdFlowContinuation] in [$coroutineScope].
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        // The null is written synchronously before launching, so it already holds when the
        // coroutine starts; no completion handler is attached to this job.
        this.$stateListener$delegate.setValue(null);
        BuildersKt.launch(this.$coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AwaitThirdFlowContinuationKt.awaitThirdFlow(this.$stateOwner, continuation));
        return Unit.INSTANCE;
    }
}
