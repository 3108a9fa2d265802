package beneficiary;

import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.BeneficiariesFragment;

/**
 * Entry point through which the component injects a BeneficiariesFragment.
 */
public interface BeneficiariesFragment_GeneratedInjector {
    void inject(BeneficiariesFragment beneficiariesFragment);
}
