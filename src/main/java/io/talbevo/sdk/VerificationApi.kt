/*
 * Sends verification fields and optional media with client credentials; a null result is allowed.
 */
package io.talbevo.sdk

interface VerificationApi {
    suspend fun requestVerification(
        sdkClientId: String,
        sdkKey: String?,
        fields: Map<String, String>?,
        mediaMultipartFiles: List<MultipartFile>?,
        shouldEncodeMedia: Boolean,
        encryptionType: Int
    ): UploadResult?
}
