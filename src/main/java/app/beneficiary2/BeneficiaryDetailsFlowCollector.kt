package app.beneficiary2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.AddNewBeneficiaryFragment
import adddetails.model.BeneficiaryFieldResponseModel
import app.ui2.Resource

/*  QUESTION: How does the flow handler process beneficiary form updates?
 *  ANSWER: It shows the loader while loading, fills the view models and the field list on success and shows the message on error. */

class BeneficiaryDetailsFlowCollector(private val m: AddNewBeneficiaryFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        m.beneficiaryViewModel.fieldsFlow.collectLatest(BeneficiaryDetailsStateHandler(m))
    }

    class BeneficiaryDetailsStateHandler(private val m: AddNewBeneficiaryFragment) : suspend (Resource<*>) -> Unit {

        override suspend fun invoke(value: Resource<*>) {
            when(value) {
                is Resource.ErrorResource -> {
                    m.hideLoading()
                    m.showMessage(message = value.message)
                }
                is Resource.LoadingResource -> m.showLoading()
                is Resource.SuccessResource -> {
                    // The cast throws if the success data is any other type.
                    val response = value.data as BeneficiaryFieldResponseModel
                    // Each list is cleared before it is filled, so a repeated response replaces
                    // the entries instead of appending to them.
                    // The answer's sections: the beneficiary's fields to fill, those the confirmation shows; its
                    // amounts kept as the quote keeps them (rate = amount received, fee = exchange rate).
                    m.sharedViewModel.beneficiaries.clear()
                    m.sharedViewModel.beneficiaries.addAll(response.result.fields.confirmation)
                    m.beneficiaryFields.clear()
                    m.beneficiaryFields.addAll(response.result.fields.beneficiary)
                    m.sharedViewModel.rate = response.result.receiveAmount
                    m.sharedViewModel.fee = response.result.exchangeRate
                    m.sharedViewModel.errorMessage = response.result.info
                    // The cache size equals the field count, so no row view is recycled.
                    m.binding.fieldsList.setItemViewCacheSize(m.beneficiaryFields.size)
                    m.beneficiaryFieldsAdapter.notifyDataSetChanged()
                    // The loader is hidden and the submit button updated only after the lists and
                    // the view model values are set.
                    m.hideLoading()
                    m.onValueChanged()
                }
            }
        }
    }
}
