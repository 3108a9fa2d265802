package payment;

import N0.J1_2;
import N0.v1_2;

import kotlin.jvm.functions.Function0;

/**
 * Produces a new state object whose initial value is null.
 */
public final class NullDefaultAction implements Function0 {
    @Override
    public final Object invoke() {
        Object state = v1_2.f(null, J1_2.a);
        return state;
    }
}
