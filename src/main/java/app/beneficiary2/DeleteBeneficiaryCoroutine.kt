/*
 * Runs one delete request for a list of beneficiary ids on behalf of BeneficiaryViewModel2, taking
 * the use case, callback and encryption helper from that view model.
 */
package app.beneficiary2

import adddetails.model.DeleteBeneficiariesRequest
import app.delivery.DeleteBeneficiariesUseCase
import app.ui2.Resource

class DeleteBeneficiaryCoroutine(
    private val viewModel: BeneficiaryViewModel2,
    private val beneficiaryIds: MutableList<String>,
) {

    // Delete results are published on validateEvents.
    suspend fun run() {
        // Emitting suspends until current collectors take the loading value, so the request starts
        // only after that.
        viewModel.validateEvents.emit(Resource.LoadingResource())
        viewModel.deleteBeneficiaryUseCase.execute(
            viewModel.DeleteBeneficiaryCallback(),
            DeleteBeneficiariesUseCase.Params(
                DeleteBeneficiariesRequest(beneficiaryIds)
            ), viewModel.aesgcmEncryption
        )
    }

}
