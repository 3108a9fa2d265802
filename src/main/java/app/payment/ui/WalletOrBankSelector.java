/*
 * Action whose effect depends on the split-payment flag, read from the state when invoked.
 */
package app.payment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import payment.PaymentType;
import payment.PaymentUiState;

public final class WalletOrBankSelector implements Function0 {
    public final PaymentUiState state;
    public final Function1 onPaymentTypeSelected;
    public final Function1 onSplitToggled;

    public WalletOrBankSelector(PaymentUiState paymentUiState, Function1 function1, Function1 function12) {
        this.state = paymentUiState;
        this.onPaymentTypeSelected = function1;
        this.onSplitToggled = function12;
    }

    @Override
    public final Object invoke() {
        // When split payment is off, Wallet is selected as the payment type. When it is on, false
        // is passed to the toggle callback to turn it off, and the payment type is left unchanged
        // here.
        if (!this.state.isSplitPayment()) {
            this.onPaymentTypeSelected.invoke(PaymentType.Wallet);
        } else {
            this.onSplitToggled.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
