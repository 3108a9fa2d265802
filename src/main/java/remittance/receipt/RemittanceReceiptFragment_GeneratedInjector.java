package remittance.receipt;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.receipt.RemittanceReceiptFragment;

/**
 * Entry point through which the component injects a RemittanceReceiptFragment.
 */
public interface RemittanceReceiptFragment_GeneratedInjector {
    void injectRemittanceReceiptFragment(RemittanceReceiptFragment remittanceReceiptFragment);
}
