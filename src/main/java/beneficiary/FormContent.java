package beneficiary;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.BeneficiariesFragment;

/**
 * Entry point through which the component injects a BeneficiariesFragment.
 */
public interface FormContent {
    void inject(BeneficiariesFragment beneficiariesFragment);
}
