package io.talbevo.sdk

internal class OmnIdReadService(private val networkRequestManager: NetworkRequestManager): OmnIdReadApi {

    override suspend fun readIdData(
        token: String,
        frontImage: MultipartFile?,
        backImage: MultipartFile?,
        faceImage: MultipartFile?,
        extraImage: MultipartFile?,
        signatureImage: MultipartFile?,
        faceVideo: MultipartFile?,
        extraVideo: MultipartFile?,
    ) {
        // Null parts are dropped, so the request carries only the files supplied, in this fixed
        // order. The response body is not mapped to a type.
        networkRequestManager.requestWithParams(
            "api/v2/read/omn/id",
            mapOf("Authorization" to token),
            null,
            arrayOf(
                frontImage,
                backImage,
                faceImage,
                extraImage,
                signatureImage,
                faceVideo,
                extraVideo,
            ).filterNotNull(),
            Unit::class.java
        )
    }
}
