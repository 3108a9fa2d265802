package beneficiary;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.AddNewBeneficiaryFragment;

/**
 * Entry point through which the component injects a AddNewBeneficiaryFragment.
 */
public interface AddNewBeneficiaryFragment_GeneratedInjector {
    void inject(AddNewBeneficiaryFragment addNewBeneficiaryFragment);
}
