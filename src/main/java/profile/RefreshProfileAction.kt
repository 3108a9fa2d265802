/*
 * Sets userInfoState to loading, then runs getDeleteAccountReasonsUseCase with a new
 * UserInfoCollector and the non-null aesgcmEncryption as mapper.
 */
package profile

import app.ui2.Resource as ResourceLoadState

class RefreshProfileAction(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        viewModel.userInfoState.emit(ResourceLoadState.LoadingResource<Any?>())
        viewModel.getDeleteAccountReasonsUseCase(
            handler = viewModel.UserInfoCollector(),
            mapper = viewModel.aesgcmEncryption!!
        )
    }
}
