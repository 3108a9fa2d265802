package app.billing;

import com.galtero.sdk.ui.billPayments.fragments.addNewAccount.AddNewBillAccountFragment;

public interface AddNewBillAccountFragmentComponent {
    void injectAddNewBillAccountFragment(AddNewBillAccountFragment addNewBillAccountFragment);
}
