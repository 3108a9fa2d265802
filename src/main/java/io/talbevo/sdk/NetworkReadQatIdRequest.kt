/*
 * Posts ID images and metadata to the api/v2/read/qat/id endpoint. The access token is passed
 * unchanged as the Authorization header.
 */
package io.talbevo.sdk

class NetworkReadQatIdRequest(
    private val networkRequestManager: NetworkRequestManager
) : QatIdReadApi {
    override suspend fun readIdData(
        accessToken: String,
        imageFace: MultipartFile?,
        imageId1: MultipartFile?,
        imageId2: MultipartFile?,
        meta: MultipartFile?,
        pic: MultipartFile?
    ): Any? {
        // Null parts are filtered out, so only the parts supplied are sent, in the order face,
        // id1, id2, meta, pic.
        return networkRequestManager.requestWithParams(
            "api/v2/read/qat/id",
            mapOf("Authorization" to accessToken),
            null,
            arrayOf(imageFace, imageId1, imageId2, meta, pic).filterNotNull(),
            Unit::class.java
        )
    }

}
