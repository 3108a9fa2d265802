/*
 * Replays PayoutScreens.PayoutScreen with a captured WalletWithdrawViewModel and click callback
 * each time invoke is handed a Composer.
 */
package payout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeStateRenderer implements Function2 {

    public final WalletWithdrawViewModel state;
    public final Function0 onClick;
    public final int flags;

    public ComposeStateRenderer(WalletWithdrawViewModel state, Function0 onClick, int flags) {
        this.state = state;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // flags | 1 sets the force bit before updateChangedFlags; the second argument of invoke is
        // not used, only the stored mask.
        PayoutScreens.PayoutScreen(state, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
