/*
 * Replays PayoutScreens.BankAccountSheet with a captured enabled flag, item list, payout source
 * model and two callbacks each time invoke is called with a Composer. The list is stored by
 * reference, so changes made to that same list object after construction show up on the next
 * replay.
 */
package payout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.payments.dto.PayoutSourceModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeListRenderer implements Function2 {

    public final boolean enabled;
    public final List items;
    public final PayoutSourceModel config;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int flags;

    public ComposeListRenderer(boolean enabled, List items, PayoutSourceModel config, Function1 onSelect, Function0 onDismiss, int flags) {
        this.enabled = enabled;
        this.items = items;
        this.config = config;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The force bit (1) is added to the stored mask before updateChangedFlags; the second
        // invoke argument is not read.
        int i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function1 onSelect = this.onSelect;
        Function0 onDismiss = this.onDismiss;
        PayoutScreens.BankAccountSheet(enabled, items, config, onSelect, onDismiss, composer, i);
        return Unit.INSTANCE;
    }
}
