/*
 * Suspend functions for remote calls: two fetches that return strings, a face session send with
 * flags, and upload and scan submissions that take a minimum match level and return a String.
 */
package io.talbevo.sdk

interface RemoteApi {
    suspend fun fetchByKey(name: String, key: String): String
    suspend fun fetchByName(name: String): String

    suspend fun sendSession(
        sessionToken: String,
        enrollFace: Boolean,
        authorization: String,
        addImageBase64: Boolean,
        body: FaceValidateRequest
    )

    suspend fun submitUpload(
        sessionToken: String,
        minimumMatchLevel: Int,
        input: FaceVerifyInput
    ): String

    suspend fun submitScan(
        sessionToken: String,
        minimumMatchLevel: Int,
        request: FaceValidateRequest
    ): String
}
