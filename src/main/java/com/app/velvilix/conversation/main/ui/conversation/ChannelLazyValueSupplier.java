/*
 * Packs two deferred computations into one Function0. Kind 0 asks ChannelFragment.computeLazyValue
 * for a value from the fragment in target. Any other kind compiles the pattern of the
 * RouteDestination in target into a Kotlin Regex.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import app.navigation2.RouteDestination;

public final class ChannelLazyValueSupplier implements Function0 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        // kind selects which deferred value this instance produces
        switch (this.kind) {
            case 0:
                return ChannelFragment.computeLazyValue((ChannelFragment) this.target);
            default:
                // A null pattern yields null instead of throwing, so callers must handle a missing
                // Regex.
                Regex regex = null;
                RouteDestination routeDestination = (RouteDestination) this.target;
                String pattern = routeDestination.pattern;
                if (pattern != null) {
                    regex = new Regex(pattern);
                }
                return regex;
        }
    }

    /**
     * target must match kind, a ChannelFragment for 0 and a RouteDestination otherwise, or invoke
     * throws ClassCastException.
     */
    public ChannelLazyValueSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
