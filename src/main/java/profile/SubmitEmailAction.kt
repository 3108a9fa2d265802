/*
 * Sets userInfoUpdateState to loading, then runs updateProfileUseCase with a new
 * UserInfoUpdateCollector, params carrying the email, and aesgcmEncryption as mapper.
 */
package profile

import app.account.model.UserProfileRequest
import app.ui2.Resource as ResourceLoadState
import datasource.UploadRequestSource as UserInfoUpdateRequestSource

class SubmitEmailAction(
    private val viewModel: ProfileViewModel,
    private val email: String
) {
    suspend operator fun invoke() {
        viewModel.userInfoUpdateState.emit(ResourceLoadState.LoadingResource<Any?>())
        viewModel.updateProfileUseCase(
            handler = viewModel.UserInfoUpdateCollector(),
            params = UserInfoUpdateRequestSource.Params().apply {
                // Only email is given, so any other UserProfileRequest parameters must have
                // defaults.
                request = UserProfileRequest(email = email)
            },
            mapper = viewModel.aesgcmEncryption!!
        )
    }
}
