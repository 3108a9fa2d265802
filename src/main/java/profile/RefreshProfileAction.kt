package profile

import app.ui2.ResourceLoadState

class RefreshProfileAction(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        // Marks user info as loading before the reasons request starts.
        viewModel.userInfoState.emit(ResourceLoadState.LoadingResource())
        viewModel.getDeleteAccountReasonsUseCase(
            collector = profile.UserInfoCollector(),
            encryption = viewModel.aesgcmEncryption
        )
    }
}
