/*
 * Captures the arguments of one PayoutScreens.ConfirmDialog call so it can be replayed with the
 * same values: invoke receives a Composer and repeats the call.
 */
package payout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.payments.dto.PayoutSourceModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeConfigRenderer implements Function2 {

    public final boolean enabled;
    public final PayoutSourceModel config;
    public final Function0 onA;
    public final Function0 onB;
    public final int flags;

    public ComposeConfigRenderer(boolean enabled, PayoutSourceModel config, Function0 onA, Function0 onB, int flags) {
        this.enabled = enabled;
        this.config = config;
        this.onA = onA;
        this.onB = onB;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Setting the low bit of flags asks Compose to recompose regardless of parameter changes;
        // the second invoke argument is ignored and only the stored mask is used.
        PayoutScreens.ConfirmDialog(enabled, config, onA, onB, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
