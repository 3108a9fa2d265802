/*
 * Declares one callback that receives a PartialPaymentBottomSheet instance.
 */
package app.payment.callback;

import com.galtero.sdk.ui.billPayments.fragments.partialBillPayment.PartialPaymentBottomSheet;

public interface PartialPaymentCallback {
    void onPartialPaymentSheet(PartialPaymentBottomSheet sheet);
}
