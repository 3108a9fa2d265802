package beneficiary;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.AddNewBeneficiaryFragment;

/**
 * Injector the fragment component implements for AddNewBeneficiaryFragment; Hilt_AddNewBeneficiaryFragment casts the component to it.
 */
public interface PaymentResult {
    void injectAddNewBeneficiaryFragment(AddNewBeneficiaryFragment addNewBeneficiaryFragment);
}
