/*
 * Replays AccountSelectorKt.AccountSelector with a captured sheet state, item list, payout source
 * model, a one-argument select callback and a dismiss callback whenever invoke receives a
 * Composer. Arguments are passed in constructor order, so the constructor and the call must change
 * together if the composable's parameters change.
 */
package payout;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.SheetState;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.payments.dto.PayoutSourceModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenRenderer implements Function2 {

    public final SheetState host;
    public final List items;
    public final PayoutSourceModel config;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int flags;

    public ComposeScreenRenderer(SheetState host, List items, PayoutSourceModel config, Function1 onSelect, Function0 onDismiss, int flags) {
        this.host = host;
        this.items = items;
        this.config = config;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Bit 1 of the mask is forced on, then updateChangedFlags adjusts it before the call; the
        // Int passed as p2 is ignored.
        int i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function1 onSelect = this.onSelect;
        Function0 onDismiss = this.onDismiss;
        AccountSelectorKt.AccountSelector(host, items, config, onSelect, onDismiss, composer, i);
        return Unit.INSTANCE;
    }
}
