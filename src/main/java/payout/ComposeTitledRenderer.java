/*
 * Captures the sheet state, back callback, title text, payout source model and done callback for
 * WithdrawSheetKt.WithdrawSheet. It reissues that call with the same values whenever invoke
 * receives a Composer.
 */
package payout;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.SheetState;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.payments.dto.PayoutSourceModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeTitledRenderer implements Function2 {

    public final SheetState host;
    public final Function0 onBack;
    public final String title;
    public final PayoutSourceModel config;
    public final Function0 onDone;
    public final int flags;

    public ComposeTitledRenderer(SheetState host, Function0 onBack, String title, PayoutSourceModel config, Function0 onDone, int flags) {
        this.host = host;
        this.onBack = onBack;
        this.title = title;
        this.config = config;
        this.onDone = onDone;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Arguments go in constructor order. The low bit of the stored mask is set so Compose
        // recomposes the sheet even if no argument changed, and p2 is ignored.
        WithdrawSheetKt.WithdrawSheet(host, onBack, title, config, onDone, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
