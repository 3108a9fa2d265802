package io.talbevo.sdk

import java.io.File

class UploadDocumentsCoroutine(
    private val viewModel: DocumentViewModel,
    private val authorizationToken: String,
    private val nonce: String,
    private val documentType: String,
    private val frontImage: File?,
    private val rearImage: File?,
    private val enabled: Boolean,
    private val retryCount: Int,
) {
    suspend fun upload() {
        try {
            val uploadCortoService = viewModel.uploadApi
            // A null front or rear file is simply left out of the parts list rather than failing
            // the upload.
            val frontImagePart = frontImage?.let {
                MultipartFile(
                    name = "frontImage",
                    fileName = if (it.name.isNotBlank()) it.name else "frontImage.jpg",
                    bytes = it.readBytes(),
                    mediaType = viewModel.getMediaType(it)
                )
            }

            val rearImagePart = rearImage?.let {
                MultipartFile(
                    name = "backImage",
                    fileName = if (it.name.isNotBlank()) it.name else "backImage.jpg",
                    bytes = it.readBytes(),
                    mediaType = viewModel.getMediaType(it)
                )
            }

            val uploadRequest = DocumentUploadApi.UploadRequest(
                authorizationToken = authorizationToken,
                nonce = nonce,
                mapOf("documentType" to documentType),
                listOfNotNull(
                    frontImagePart,
                    rearImagePart
                ),
                enabled = enabled,
                retryCount = retryCount
            )

            // Any exception from reading files or the call lands in the catch below and is
            // reported as an ERROR status instead of propagating.
            val uploadResult = uploadCortoService.execute(uploadRequest)

            // The result is published before the DONE status, so observers of DONE can already
            // read it.
            viewModel.uploadResultLiveData.i(uploadResult)
            viewModel.processStatusLiveData.i(ProcessStatus(LoadState.DONE, null))
        } catch (e: Exception) {
            e.message
            viewModel.processStatusLiveData.i(ProcessStatus(LoadState.ERROR, e))
        }
    }
}
