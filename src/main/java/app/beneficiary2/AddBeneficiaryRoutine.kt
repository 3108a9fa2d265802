/*
 * Runs one add-beneficiary request for a view model. Loading is emitted on its add-result flow,
 * then the bank id and fields go to the add use case, whose collector emits the outcome. Call it
 * from a coroutine.
 */
package app.beneficiary2

import adddetails.model.BeneficiaryFields
import adddetails.model.BeneficiaryFieldsRequest
import app.delivery.UpdateBeneficiaryFieldsUseCase
import app.ui2.Resource

class AddBeneficiaryRoutine(
    private val viewModel: BeneficiaryViewModel,
    private val bankId: String,
    private val fieldValues: ArrayList<BeneficiaryFields>,
) {


     suspend operator fun invoke() {
        viewModel.addResultEvents.emit(Resource.LoadingResource())
        viewModel.addBeneficiaryUseCase.execute(
            viewModel.AddBeneficiaryCollector(),
            UpdateBeneficiaryFieldsUseCase.Params(
                deliveryOptionId = bankId,
                beneficiaryFieldsRequest = BeneficiaryFieldsRequest(fieldValues)
            ),
            viewModel.aesgcmEncryption,
        )
    }

}
