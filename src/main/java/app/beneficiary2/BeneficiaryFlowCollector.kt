package app.beneficiary2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.beneficiary.AddNewBeneficiaryFragment
import app.ui2.Resource

/*  QUESTION: How does the flow handler process beneficiary country responses?
 *  ANSWER: It shows the loader while loading, sets up the fields on success and shows the message on error. */

class BeneficiaryFlowCollector(private val m: AddNewBeneficiaryFragment) {

    /**
     * scope is not used in this body; all handling is done by the state handler.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        m.beneficiaryViewModel.countriesFlow.collectLatest(BeneficiaryStateHandler(m))
    }

    class BeneficiaryStateHandler(private val m: AddNewBeneficiaryFragment) : suspend (Resource<*>) -> Unit {
        /**
         * Success leaves the loader to the fields load that setupFields starts; an error hides it.
         */
        override suspend fun invoke(value: Resource<*>) {
            when (value) {
                is Resource.LoadingResource -> m.showLoading()
                is Resource.SuccessResource -> m.setupFields()
                is Resource.ErrorResource -> {
                    m.hideLoading()
                    m.showMessage(message = value.message)
                }
            }
        }
    }
}
