package payment;

import N0.s0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets the captured state flag to false.
 */
public final class ClearFlagAction implements Function0 {
    public final s0_2 flag;

    public ClearFlagAction(s0_2 flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        Boolean falseValue = Boolean.FALSE;
        this.flag.setValue(falseValue);
        return Unit.INSTANCE;
    }
}
