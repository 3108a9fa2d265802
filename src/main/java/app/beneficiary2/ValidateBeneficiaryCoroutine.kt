/*
 * Runs one beneficiary validation request for a remittance and beneficiary id through
 * BeneficiaryViewModel2's use case, callback and encryption helper.
 */
package app.beneficiary2

import app.delivery.GetBeneficiaryUseCase
import app.ui2.Resource

class ValidateBeneficiaryCoroutine(
    private val viewModel: BeneficiaryViewModel2,
    private val beneficiaryId: String,
    private val remittanceId: String,
) {

    // Validation results are published on deleteEvents.
    suspend fun run() {
        // Loading must come before execute so collectors show progress before a result can arrive
        // on the same flow.
        viewModel.deleteEvents.emit(Resource.LoadingResource())
        viewModel.validateBeneficiaryUseCase.execute(
            viewModel.ValidateBeneficiaryCallback(),
            GetBeneficiaryUseCase.Params(remittanceId, beneficiaryId), viewModel.aesgcmEncryption
        )
    }

}
