/*
 * Restart block that replays SplitPayDetails with three captured strings and a payment type,
 * drawing into the Composer given as the first argument.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import payment.PaymentType;

public final class ComposeStringUpdateBlock implements Function2 {
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final PaymentType paymentType;
    public final int changed;

    public ComposeStringUpdateBlock(String str, String str2, String str3, PaymentType paymentType, int i) {
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.paymentType = paymentType;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The strings keep the order they had in the constructor. The stored flags get their
        // lowest bit set before updateChangedFlags.
        PaymentScreensKt.SplitPayDetails(this.firstText, this.secondText, this.thirdText, this.paymentType, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
