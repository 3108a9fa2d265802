/*
 * Click handler that pushes KycStateRejected to the captured onStateChange callback.
 */
package app.account;

import kyc.KycFlowState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final Function1 onStateChange;

    public ItemClickAction(Function1 onStateChange) {
        this.onStateChange = onStateChange;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KycFlowState.KycStateRejected instance = KycFlowState.KycStateRejected.INSTANCE;
        // Every click forwards the one shared singleton, so repeated clicks send an identical
        // value.
        this.onStateChange.invoke(instance);
        return Unit.INSTANCE;
    }
}
