/*
 * Calls the consumer with null and then sets the shared Boolean state to false, in that order.
 */
package payout;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConsumeThenClearFlagAction implements Function0 {

    public final Function1 consumer;
    public final MutableState<Boolean> flag;

    public ConsumeThenClearFlagAction(Function1 consumer, MutableState<Boolean> flag) {
        this.consumer = consumer;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // The consumer runs before the flag clears, so it still sees the flag's earlier value.
        consumer.invoke(null);
        flag.setValue(false);
        return Unit.INSTANCE;
    }
}
