/*
 * Loads the country list: it emits loading on remittancesFlow, then runs remittanceUseCase with no
 * params. The !! means the view model needs a non-null use case.
 */
package ad

import app.ui2.Resource
import app.network.helper.UseCase

class LoadRemittancesAction(private val viewModel: RemittanceViewModel) {

    suspend operator fun invoke() {
        viewModel.remittancesFlow.emit(Resource.LoadingResource())
        UseCase.execute(
            useCase = viewModel.remittanceUseCase!!,
            handler = viewModel.RemittanceListFetcher(),
            params = null as Nothing?,
            mapper = viewModel.aesgcmEncryption
        )
    }
}
