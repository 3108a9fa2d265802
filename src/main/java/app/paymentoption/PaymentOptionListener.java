/*
 * Callback for a payment option choice, handed the dialog fragment it came from.
 */
package app.paymentoption;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.paymentoption.PaymentOptionDialogFragment;

public interface PaymentOptionListener {
    void onPaymentOptionSelected(PaymentOptionDialogFragment dialog);
}
