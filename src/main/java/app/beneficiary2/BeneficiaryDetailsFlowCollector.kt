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
                is Resource.ErrorResource -> m.showMessage(message = value.message)
                is Resource.LoadingResource -> m.showLoading()
                is Resource.SuccessResource -> {
                    // The cast throws if the success data is any other type.
                    val response = value.data as BeneficiaryFieldResponseModel
                    // Each list is cleared before it is filled, so a repeated response replaces
                    // the entries instead of appending to them.
                    m.sharedViewModel.beneficiaries.clear()
                    m.sharedViewModel.beneficiaries.addAll(response.result.formData.beneficiaries)
                    m.beneficiaryFields.clear()
                    m.beneficiaryFields.addAll(response.result.formData.fields)
                    m.sharedViewModel.rate = response.result.rate
                    m.sharedViewModel.version = response.result.version
                    m.sharedViewModel.fee = response.result.fee
                    m.sharedViewModel.errorMessage = response.result.errorMessage
                    // The cache size equals the field count, so no row view is recycled. binding!!
                    // throws if the view is already gone.
                    m.binding!!.fieldsRecyclerView.setItemViewCacheSize(m.beneficiaryFields.size)
                    m.beneficiaryFieldsAdapter.notifyDataSetChanged()
                    // The loader is hidden and the submit button updated only after the lists and
                    // the view model values are set.
                    m.hideLoading()
                    m.updateSubmitButton()
                }
            }
        }
    }
}
