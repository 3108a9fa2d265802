/*
 * Restart block that re-renders PaymentTypeTitle with the captured payment type and click
 * callback, drawing into the Composer passed as the first argument.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import payment.PaymentType;

public final class ComposeActionUpdateBlock implements Function2 {
    public final PaymentType paymentType;
    public final Function0 onClick;
    public final int changed;

    public ComposeActionUpdateBlock(PaymentType paymentType, Function0 function0, int i) {
        this.paymentType = paymentType;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // OR-ing 1 sets the lowest bit of the saved change flags before updateChangedFlags adjusts
        // them for the call. The second argument is only cast-checked.
        PaymentScreensKt.PaymentTypeTitle(this.paymentType, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
