/*
 * Restart block that re-renders SplitPayHeader with the captured split-payment flag, drawing into
 * the Composer given as the first argument.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBooleanBlock implements Function2 {
    public final boolean isSplitPayment;
    public final int changed;

    public ComposeBooleanBlock(boolean z, int i) {
        this.isSplitPayment = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The stored flags get their lowest bit set before updateChangedFlags.
        PaymentScreensKt.SplitPayHeader(this.isSplitPayment, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
