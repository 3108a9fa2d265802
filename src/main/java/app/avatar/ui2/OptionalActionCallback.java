/*
 * Wraps a no-argument action that may be null, so it fits where a non-null Function0 is expected.
 * Invoking the wrapper runs the action only if one is present, and it returns Unit either way.
 */
package app.avatar.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalActionCallback implements Function0 {
    public final Function0 action;

    public OptionalActionCallback(Function0 action) {
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function0 function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
