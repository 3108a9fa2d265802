/*
 * Sets the captured Boolean state to false each time it is invoked, whatever its current value.
 */
package payout;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction implements Function0 {

    public final MutableState<Boolean> flag;

    public ResetFlagAction(MutableState<Boolean> flag) { this.flag = flag; }

    @Override
    public final Object invoke() {
        flag.setValue(false);
        return Unit.INSTANCE;
    }
}
