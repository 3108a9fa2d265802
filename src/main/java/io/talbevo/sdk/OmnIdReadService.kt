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
    ): Any? {
        // Null parts are dropped, so the request carries only the files supplied, in this fixed
        // order. The response body is not mapped to a type.
        return networkRequestManager.uploadMultipart(
            endpoint = "api/v2/read/omn/id",
            headers = mapOf("Authorization" to token),
            body = null,
            files = arrayOf(
                frontImage,
                backImage,
                faceImage,
                extraImage,
                signatureImage,
                faceVideo,
                extraVideo,
            ).filterNotNull(),
            returnTClass = Unit::class.java
        )
    }
}
