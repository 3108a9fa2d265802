/*
 * Builds a case-insensitive Regex from the destination's pathRegex, or returns null when no
 * pattern is set.
 */
package app.navigation2;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class RegexProvider implements Function0 {
    public final RouteDestination owner;

    public RegexProvider(RouteDestination routeDestination) {
        this.owner = routeDestination;
    }

    @Override
    public final Object invoke() {
        RouteDestination routeDestination = this.owner;
        String str = routeDestination.pathRegex;
        // A new Regex is compiled on every call, and a malformed pattern throws at this point.
        return str != null ? new Regex(str, RegexOption.IGNORE_CASE) : null;
    }
}
