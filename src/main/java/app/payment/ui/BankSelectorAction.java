/*
 * Zero-argument action that reports the Bank payment type to the stored selection callback. A
 * button can use it to trigger bank selection without passing any arguments.
 */
package app.payment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import payment.PaymentType;

public final class BankSelectorAction implements Function0 {
    public final Function1 onPaymentTypeSelected;

    public BankSelectorAction(Function1 function1) {
        this.onPaymentTypeSelected = function1;
    }

    @Override
    public final Object invoke() {
        this.onPaymentTypeSelected.invoke(PaymentType.Bank);
        return Unit.INSTANCE;
    }
}
