package remittance.manage;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.manageMore.RemittanceManageMoreFragment;

/**
 * Entry point through which the component injects a RemittanceManageMoreFragment.
 */
public interface RemittanceManageMoreFragment_GeneratedInjector {
    void injectRemittanceManageMoreFragment(RemittanceManageMoreFragment remittanceManageMoreFragment);
}
