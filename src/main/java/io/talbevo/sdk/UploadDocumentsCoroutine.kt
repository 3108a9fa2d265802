/*
 * Builds a multipart upload from up to two image files and a document type, then runs it through
 * the view model's uploader. On success it stores the result in documentState and then sets
 * nfcState to DONE. Any exception, including one from reading a file, sets nfcState to ERROR
 * instead.
 */
package io.talbevo.sdk

import java.io.File

internal class UploadDocumentsCoroutine(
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
            val uploadCortoService = viewModel.uploader
            // A null frontImage produces no part. A blank file name falls back to
            // "frontImage.jpg". readBytes loads the whole file into memory before the request is
            // built.
            val frontImagePart = frontImage?.let {
                MultipartFile(
                    fieldName = "frontImage",
                    fileName = if (it.name.isNotBlank()) it.name else "frontImage.jpg",
                    file = it.readBytes(),
                    contentType = viewModel.getMimeType(it)
                )
            }

            // The rear image is sent under the field name "backImage", with "backImage.jpg" as the
            // fallback name.
            val rearImagePart = rearImage?.let {
                MultipartFile(
                    fieldName = "backImage",
                    fileName = if (it.name.isNotBlank()) it.name else "backImage.jpg",
                    file = it.readBytes(),
                    contentType = viewModel.getMimeType(it)
                )
            }

            val uploadRequest = IndicatorBinding.Params(
                authorizationToken,
                nonce,
                mapOf("documentType" to documentType),
                listOfNotNull(
                    frontImagePart,
                    rearImagePart
                ),
                enabled,
                retryCount
            )

            val uploadResult = uploadCortoService.execute(uploadRequest)

            // documentState gets the upload result before nfcState is marked DONE.
            viewModel.documentState.setValue(uploadResult)
            viewModel.nfcState.setValue(ProcessStatus(LoadState.DONE, null))
        } catch (e: Exception) {
            e.message
            viewModel.nfcState.setValue(ProcessStatus(LoadState.ERROR, e))
        }
    }
}
