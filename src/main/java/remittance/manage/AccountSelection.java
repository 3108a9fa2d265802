package remittance.manage;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.manageMore.RemittanceManageMoreFragment;

/**
 * Injector the fragment component implements for RemittanceManageMoreFragment; Hilt_RemittanceManageMoreFragment casts the component to it.
 */
public interface AccountSelection {
    void injectRemittanceManageMoreFragment(RemittanceManageMoreFragment remittanceManageMoreFragment);
}
