/*
 * Supplies a new MutableStateFlow whose initial value is the integer 0 each time it is invoked.
 */
package app.chat.admin;

import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(0);
    }
}
