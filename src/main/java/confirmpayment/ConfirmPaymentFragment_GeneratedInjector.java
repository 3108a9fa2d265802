package confirmpayment;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment;

/**
 * Entry point through which the component injects a ConfirmPaymentFragment.
 */
public interface ConfirmPaymentFragment_GeneratedInjector {
    void injectConfirmPaymentFragment(ConfirmPaymentFragment confirmPaymentFragment);
}
