package io.talbevo.sdk

import com.garvatro.frames.utils.extensions.pairToMap

class NetworkReadQatIdRequest(
    private val networkRequestManager: NetworkRequestManager
) : IdReadApi {
    /**
     * The body is parsed as Unit, so the returned value carries no parsed data.
     */
    override suspend fun readIdData(
        accessToken: String,
        imageFace: MultipartFile?,
        imageId1: MultipartFile?,
        imageId2: MultipartFile?,
        meta: MultipartFile,
        pic: MultipartFile?
    ): Any? {
        return networkRequestManager.request(
            "api/v2/read/qat/id",
            pairToMap("Authorization", accessToken),
            null,
            arrayOf(imageFace, imageId1, imageId2, meta, pic).filterNotNull(),
            Unit::class.java
        )
    }

}
