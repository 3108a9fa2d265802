/*
 * Click handler that sends KycStateStart through the captured onStateChange callback.
 */
package app.account;

import kyc.KycFlowState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReplyClickAction implements Function0 {
    public final Function1 onStateChange;

    public ReplyClickAction(Function1 onStateChange) {
        this.onStateChange = onStateChange;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        KycFlowState.KycStateStart instance = KycFlowState.KycStateStart.INSTANCE;
        // One singleton instance is forwarded on every click, so receivers can compare it by
        // identity.
        this.onStateChange.invoke(instance);
        return Unit.INSTANCE;
    }
}
