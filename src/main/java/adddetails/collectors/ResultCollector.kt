/*
 * Follows statusFlowAlias: it shows a spinner while loading, leaves the screen once the status
 * succeeds, and shows an error dialog on failure.
 */
package adddetails.collectors

import androidx.navigation.fragment.findNavController
import app.ui2.Resource
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.adddetails.AddMoreDetailsFragment
import kotlinx.coroutines.flow.collectLatest

class ResultCollector(private val fragment: AddMoreDetailsFragment) {
    suspend fun collect() {
        fragment.viewModel.statusFlowAlias.collectLatest { response ->
            when (response) {
                is Resource.LoadingResource<*> -> fragment.showLoading()
                is Resource.SuccessResource<*> -> {
                    fragment.hideLoading()

                    // Leaving happens only on success. On error the user stays on the form.
                    fragment.findNavController().popBackStack()
                }
                is Resource.ErrorResource<*> -> fragment.showErrorDialog(message = response.message)
            }
        }
    }
}
