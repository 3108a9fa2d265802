/*
 * Calls the view model's userInfoUseCase with a new ProfileCollector as handler and the non-null
 * aesgcmEncryption as mapper.
 */
package profile

class FetchProfileAction(
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {
        viewModel.userInfoUseCase(
            handler = viewModel.ProfileCollector(),
            mapper = viewModel.aesgcmEncryption!!
        )
    }
}
