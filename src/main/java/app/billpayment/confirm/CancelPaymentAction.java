/*
 * A Kotlin no-argument callback that marks the held confirm-payment fragment as cancelled and then
 * submits it with that same marker string, returning Unit.
 */
package app.billpayment.confirm;

import com.galtero.sdk.ui.billPayments.fragments.confirmBillPayment.ConfirmBillPaymentFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelPaymentAction implements Function0 {
    public final ConfirmBillPaymentFragment fragment;

    public CancelPaymentAction(ConfirmBillPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // referenceId is set before submitPayment runs, so the fragment already holds the marker
        // during submission.
        this.fragment.referenceId = "CANCELLED";
        this.fragment.submitPayment("CANCELLED");
        return Unit.INSTANCE;
    }
}
