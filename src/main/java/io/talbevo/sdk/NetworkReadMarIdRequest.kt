/*
 * Sends document images to the api/v2/read/mar/id endpoint as multipart parts. The access token
 * goes in the Authorization header exactly as given.
 */
package io.talbevo.sdk


internal class NetworkReadMarIdRequest(
    private val networkRequestManager: NetworkRequestManager
) : ApiRequestService {
    override suspend fun sendRequest(
        accessToken: String,
        imageFace: MultipartFile?,
        livePhoto: MultipartFile?,
        imageSod: MultipartFile,
        imageDG1: MultipartFile,
        imageDG2: MultipartFile,
        imageDG14: MultipartFile?
    ): Any? {
        // The null optional parts are dropped, so the parts sent keep the order face, live photo,
        // SOD, DG1, DG2, DG14 with any missing ones left out.
        return networkRequestManager.requestWithParams(
            "api/v2/read/mar/id",
            mapOf("Authorization" to accessToken),
            null,
            arrayOf(imageFace, livePhoto, imageSod, imageDG1, imageDG2, imageDG14).filterNotNull(),
            Unit::class.java
        )
    }

}
