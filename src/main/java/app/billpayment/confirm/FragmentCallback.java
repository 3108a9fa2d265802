/*
 * Single-method callback that is handed a confirm-bill-payment fragment to act on.
 */
package app.billpayment.confirm;

import com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment.ConfirmBillPaymentFragment;

public interface FragmentCallback {
    void accept(ConfirmBillPaymentFragment fragment);
}
