/*
 * Click action that calls the bank callback or the card callback, chosen by the payment type fixed
 * at construction.
 */
package app.payment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import payment.PaymentType;

public final class PaymentMethodDispatcher implements Function0 {
    public final PaymentType paymentType;
    public final Function0 onBankClick;
    public final Function0 onCardClick;

    public PaymentMethodDispatcher(PaymentType paymentType, Function0 function0, Function0 function02) {
        this.paymentType = paymentType;
        this.onBankClick = function0;
        this.onCardClick = function02;
    }

    @Override
    public final Object invoke() {
        // A null paymentType makes this switch throw NullPointerException.
        switch (this.paymentType) {
            case Bank: {
                this.onBankClick.invoke();
                break;
            }
            case Card: {
                this.onCardClick.invoke();
                break;
            }
            // Any other payment type runs neither callback and still returns Unit.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
