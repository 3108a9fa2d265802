package app.payment.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.payments.dto.PayoutSourceModel;

import cards.CardDetails;

import payment.PaymentType;
import payment.PaymentUiState;

/**
 * Confirms the current selection by handing the selected source to the matching callback.
 */
public final class PaymentMethodSelector implements Function0 {
    public final PaymentUiState state;
    public final Function0 onWalletSelected;
    public final Function1 onBankSelected;
    public final Function1 onCardSelected;

    public PaymentMethodSelector(PaymentUiState paymentUiState, Function0 function0, Function1 function1, Function1 function12) {
        this.state = paymentUiState;
        this.onWalletSelected = function0;
        this.onBankSelected = function1;
        this.onCardSelected = function12;
    }

    @Override
    public final Object invoke() {
        PaymentUiState paymentUiState = this.state;
        PaymentType paymentType = paymentUiState.getSelectedPaymentType();
        switch (paymentType) {
            case Bank: {
                // A bank type with no chosen payout source does nothing.
                PayoutSourceModel payoutSourceModel = paymentUiState.getSelectedPayoutSource();
                if (payoutSourceModel != null) {
                    this.onBankSelected.invoke(payoutSourceModel);
                }
                break;
            }
            case Card: {
                // A card type with no chosen card does nothing.
                CardDetails cardDetails = paymentUiState.getSelectedCard();
                if (cardDetails != null) {
                    this.onCardSelected.invoke(cardDetails);
                }
                break;
            }
            case Wallet: {
                this.onWalletSelected.invoke();
                break;
            }
            // Any other type does nothing.
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
