/*
 * Click handler that sends KycStateSubmitted to the captured onStateChange callback.
 */
package app.account;

import kyc.KycFlowState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigateToSectionAction implements Function0 {
    public final Function1 onStateChange;

    public NavigateToSectionAction(Function1 onStateChange) {
        this.onStateChange = onStateChange;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KycFlowState.KycStateSubmitted instance = KycFlowState.KycStateSubmitted.INSTANCE;
        // Each invocation forwards the same singleton state object and returns Unit.
        this.onStateChange.invoke(instance);
        return Unit.INSTANCE;
    }
}
