package app.billpayment2;

import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment;

public interface AddNewBillAccountDetailFragmentComponent {
    void injectAddNewBillAccountDetailFragment(AddNewBillAccountDetailFragment addNewBillAccountDetailFragment);
}
