/*
 * Starts the profile request: it emits a loading state on the view model's events first, then runs
 * the use case with a new ProfileCollector handling the outcome.
 */
package profile2

import kotlinx.coroutines.CoroutineScope
import app.ui2.Resource

class StartEventsLambda(
    private val viewModel: ProfileViewModel
) {
    suspend fun invokeSuspend(coroutineScope: CoroutineScope): Unit {
        viewModel.events.emit(Resource.LoadingResource())
        viewModel.useCase.execute(
            handler = viewModel.ProfileCollector(),
            aesGcmEncryption = viewModel.aesGcmEncryption
        )
    }
}
