/*
 * Sets updateProfileState to loading, then runs deleteAccountUseCase with a new
 * UpdateProfileCollector, params whose request carries name as its reason, and aesgcmEncryption as
 * mapper.
 */
package profile

import app.account.model.DeleteUserAccountWithReasonRequest
import app.ui2.Resource as ResourceLoadState
import usecase.DeleteAccountUseCase as DeleteUserAccountRequestSource

class SubmitNameAction(
    private val viewModel: ProfileViewModel,
    private val name: String
) {
    suspend operator fun invoke() {
        viewModel.updateProfileState.emit(ResourceLoadState.LoadingResource<Any?>())
        // If aesgcmEncryption is null, the !! throws here, after the loading state has already
        // been emitted.
        viewModel.deleteAccountUseCase(
            handler = viewModel.UpdateProfileCollector(),
            params = DeleteUserAccountRequestSource.Params().apply {
                request = DeleteUserAccountWithReasonRequest(reason = name)
            },
            mapper = viewModel.aesgcmEncryption!!
        )
    }
}
