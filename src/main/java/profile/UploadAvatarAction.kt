/*
 * Sets imageUploadState to loading, then runs uploadImageUseCase with a new ImageUploadCollector,
 * params whose request is the given multipart part, and aesgcmEncryption as mapper.
 */
package profile

import app.ui2.Resource as ResourceLoadState
import okhttp3.MultipartBody
import datasource.AvatarUploadSource as AvatarUploadRequestSource

class UploadAvatarAction(
    private val viewModel: ProfileViewModel,
    private val avatarPart: MultipartBody.Part
) {
    suspend operator fun invoke() {
        viewModel.imageUploadState.emit(ResourceLoadState.LoadingResource<Any?>())
        viewModel.uploadImageUseCase(
            handler = viewModel.ImageUploadCollector(),
            params = AvatarUploadRequestSource.Params().apply {
                // The part is passed as given, without being rebuilt.
                request = avatarPart
            },
            mapper = viewModel.aesgcmEncryption!!
        )
    }
}
