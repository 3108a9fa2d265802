/*
 * Replays PayoutScreens.PaymentSourcesDialog with a captured enabled flag and two callbacks
 * whenever invoke is called with a Composer.
 */
package payout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeToggleRenderer implements Function2 {

    public final boolean enabled;
    public final Function0 onA;
    public final Function0 onB;
    public final int flags;

    public ComposeToggleRenderer(boolean enabled, Function0 onA, Function0 onB, int flags) {
        this.enabled = enabled;
        this.onA = onA;
        this.onB = onB;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The force bit is ORed into the stored mask before updateChangedFlags, and the Int handed
        // in as p2 is ignored.
        PayoutScreens.PaymentSourcesDialog(enabled, onA, onB, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
