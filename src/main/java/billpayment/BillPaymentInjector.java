package billpayment;

import com.galtero.sdk.ui.billPayments.BillPaymentActivity;

public interface BillPaymentInjector {
    void injectBillPaymentActivity(BillPaymentActivity activity);
}
