/*
 * Restart block that replays PaymentTypeOption with the captured payment type, selected state and
 * click callback, drawing into the Composer passed as the first argument.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import payment.PaymentType;

public final class ComposeBooleanUpdateBlock implements Function2 {
    public final PaymentType paymentType;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;

    public ComposeBooleanUpdateBlock(PaymentType paymentType, boolean z, Function0 function0, int i) {
        this.paymentType = paymentType;
        this.selected = z;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Only the stored flags, with their lowest bit set, reach the composable.
        PaymentScreensKt.PaymentTypeOption(this.paymentType, this.selected, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
