/*
 * Click handler that selects one fixed value: it writes the value into the shared MutableState,
 * then reports it through onValueChange.
 */
package app.avatar.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectActionCallback implements Function0 {
    public final String value;
    public final Function1 onValueChange;
    public final MutableState valueState;

    public SelectActionCallback(String value, Function1 onValueChange, MutableState valueState) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.valueState = valueState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The state is set before the callback runs, so a callback that reads valueState already
        // sees the new value.
        this.valueState.setValue(this.value);
        this.onValueChange.invoke(this.value);
        return Unit.INSTANCE;
    }
}
