package app.report.usecase

import usecase.UseCase2
import app.report.repository.Repository
import app.upload.ImageFetchUseCase.ImageFetchParams

class UploadImageUseCase(private val repository: Repository) : UseCase2<ImageFetchParams, Any>() {
    override suspend fun buildUseCase(input: ImageFetchParams?): Any {
        // A null input or image request passes a null file body on to the service.
        return repository.apiService.uploadImage(input?.imageRequest?.fileBody)
    }
}
