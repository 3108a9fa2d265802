/*
 * Holds the back and done callbacks, the sheet state and the payout source model for one
 * ConfirmSheetKt.showConfirmSheet call. It replays that call with the same values whenever invoke
 * is given a Composer.
 */
package payout;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.SheetState;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.payments.dto.PayoutSourceModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeHeaderRenderer implements Function2 {

    public final Function0 onBack;
    public final SheetState host;
    public final Function0 onDone;
    public final PayoutSourceModel config;
    public final int flags;

    public ComposeHeaderRenderer(Function0 onBack, SheetState screenHost, Function0 onDone, PayoutSourceModel config, int flags) {
        this.onBack = onBack;
        host = screenHost;
        this.onDone = onDone;
        this.config = config;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The low, force-recompose bit is set on the stored mask, which then goes through
        // updateChangedFlags; p2 goes unused.
        ConfirmSheetKt.showConfirmSheet(onBack, host, onDone, config, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
