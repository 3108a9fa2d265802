/*
 * A completion handler that ignores its argument and runs the wrapped action, so under
 * invokeOnCompletion it fires after success, failure or cancellation alike.
 */
package payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ErrorCallbackAction implements Function1 {
    public final Function0 onError;

    public ErrorCallbackAction(Function0 onError) {
        this.onError = onError;
    }

    @Override
    public final Object invoke(Object throwable) {
        onError.invoke();
        return Unit.INSTANCE;
    }
}
