/*
 * Declares a single suspending readBhrId call that takes a token and eight MultipartFile uploads
 * and returns no value.
 */
package io.talbevo.sdk

interface ReaderInteractor {
    suspend fun readBhrId(
            token: String,
            sodSigFileUpload: MultipartFile,
            cardAccessFileUpload: MultipartFile,
            dog1FileUpload: MultipartFile,
            dog2FileUpload: MultipartFile,
            dog3FileUpload: MultipartFile,
            dog5FileUpload: MultipartFile,
            dog6FileUpload: MultipartFile,
            dog8FileUpload: MultipartFile
    )
}
