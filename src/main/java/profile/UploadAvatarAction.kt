package profile

import app.ui2.ResourceLoadState
import okhttp3.MultipartBody
import source.AvatarUploadRequestSource

class UploadAvatarAction(
    private val viewModel: ProfileViewModel,
    private val avatarPart: MultipartBody.Part
) {
    suspend operator fun invoke() {
        // Loading is emitted before the upload starts so the state reflects the pending request.
        viewModel.imageUploadState.emit(ResourceLoadState.LoadingResource())
        viewModel.uploadImageUseCase(
            collector = profile.ImageUploadCollector(),
            params = AvatarUploadRequestSource.Params().apply {
                // The multipart part is passed through as given; no size or type check happens
                // here.
                request = avatarPart
            },
            encryption = viewModel.aesgcmEncryption
        )
    }
}
