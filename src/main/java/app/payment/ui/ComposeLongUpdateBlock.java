/*
 * Restart block that replays AmountRow with the captured label, currency and amount.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLongUpdateBlock implements Function2 {
    public final String label;
    public final String currency;
    public final long amount;
    public final int changed;
    public final int changedOther;

    /**
     * The constructor order is label, flags, amount, currency, second flags. AmountRow takes
     * label, currency, amount, so callers must follow this signature rather than the call's order.
     */
    public ComposeLongUpdateBlock(String str, int i, long j, String str2, int i2) {
        this.label = str;
        this.changed = i;
        this.amount = j;
        this.currency = str2;
        this.changedOther = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Only the first flags word gets its lowest bit set and goes through updateChangedFlags;
        // changedOther is passed on unchanged.
        PaymentScreensKt.AmountRow(this.label, this.currency, this.amount, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedOther);
        return Unit.INSTANCE;
    }
}
