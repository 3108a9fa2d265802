/*
 * Sets the captured Compose state to false each time it is invoked; composables that read that
 * state recompose when it changes.
 */
package payment;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearFlagAction implements Function0 {
    public final MutableState flag;

    public ClearFlagAction(MutableState flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        Boolean falseValue = Boolean.FALSE;
        this.flag.setValue(falseValue);
        return Unit.INSTANCE;
    }
}
