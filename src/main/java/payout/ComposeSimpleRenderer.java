/*
 * Replays PayoutScreens.DownloadInvoiceButton with its single captured callback whenever invoke is
 * given a Composer.
 */
package payout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSimpleRenderer implements Function2 {

    public final Function0 onA;
    public final int flags;

    public ComposeSimpleRenderer(Function0 onA, int flags) {
        this.onA = onA;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The stored mask gets its low, force-recompose bit set before updateChangedFlags; p2 is
        // ignored.
        PayoutScreens.DownloadInvoiceButton(onA, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
