/*
 * Reads the second element of the destination's lazily computed pair, which forces that
 * computation on the first call. It returns null when the pair is null.
 */
package app.navigation2;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class LazyPairValueProvider implements Function0 {
    public final RouteDestination owner;

    public LazyPairValueProvider(RouteDestination destination) {
        this.owner = destination;
    }

    @Override
    public final Object invoke() {
        Pair argumentPair = (Pair) ((Lazy) this.owner.pairLazy).getValue();
        if (argumentPair != null) {
            return argumentPair.getSecond();
        }
        return null;
    }
}
