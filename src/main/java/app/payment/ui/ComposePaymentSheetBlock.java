/*
 * Restart block for the whole PaymentScreen. It captures the modifier and the payment UI state. It
 * also captures the close, add-card, add-bank, split-pay, pay and new-card actions and the
 * payment-type, split-toggle, card and bank selection callbacks. Three int words complete the set,
 * and the block replays PaymentScreen with a fresh Composer when invoked. The constructor takes
 * its parameters in the same order as the call, so a new parameter must go in at the same position
 * in both.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import payment.PaymentUiState;

public final class ComposePaymentSheetBlock implements Function2 {
    public final Modifier modifier;
    public final PaymentUiState state;
    public final Function0 onCloseClick;
    public final Function0 onAddCardClick;
    public final Function0 onAddBankClick;
    public final Function0 onSplitPayClick;
    public final Function0 onPayClick;
    public final Function1 onPaymentTypeSelected;
    public final Function1 onSplitToggled;
    public final Function0 onNewCardClick;
    public final Function1 onCardSelected;
    public final Function1 onBankSelected;
    public final int changed;
    public final int changedSecond;
    /**
     * Passed to PaymentScreen untouched: no bit is set and updateChangedFlags is not applied.
     */
    public final int defaultMask;

    public ComposePaymentSheetBlock(Modifier modifier, PaymentUiState paymentUiState, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function1 function1, Function1 function12, Function0 function06, Function1 function13, Function1 function14, int i, int i2, int i3) {
        this.modifier = modifier;
        this.state = paymentUiState;
        this.onCloseClick = function0;
        this.onAddCardClick = function02;
        this.onAddBankClick = function03;
        this.onSplitPayClick = function04;
        this.onPayClick = function05;
        this.onPaymentTypeSelected = function1;
        this.onSplitToggled = function12;
        this.onNewCardClick = function06;
        this.onCardSelected = function13;
        this.onBankSelected = function14;
        this.changed = i;
        this.changedSecond = i2;
        this.defaultMask = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Only the first flags word gets its lowest bit set, but both flag words go through
        // updateChangedFlags.
        PaymentScreensKt.PaymentScreen(this.modifier, this.state, this.onCloseClick, this.onAddCardClick, this.onAddBankClick, this.onSplitPayClick, this.onPayClick, this.onPaymentTypeSelected, this.onSplitToggled, this.onNewCardClick, this.onCardSelected, this.onBankSelected, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedSecond), this.defaultMask);
        return Unit.INSTANCE;
    }
}
