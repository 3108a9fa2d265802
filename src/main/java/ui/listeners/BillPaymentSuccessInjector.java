package ui.listeners;

import com.galtero.sdk.bottomDialogs.blrs.BillPaymentSuccessBottomSheet;

/**
 * Injection entry point for BillPaymentSuccessBottomSheet's dependencies.
 */
public interface BillPaymentSuccessInjector {
    void injectBillPaymentSuccessBottomSheet(BillPaymentSuccessBottomSheet billPaymentSuccessBottomSheet);
}
