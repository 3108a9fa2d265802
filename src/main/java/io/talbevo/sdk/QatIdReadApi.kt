package io.talbevo.sdk

/**
 * Reads ID data from the uploaded images and videos. Each file part is optional.
 */
interface QatIdReadApi {
     suspend fun readIdData(
        token: String,
        frontImage: MultipartFile?,
        backImage: MultipartFile?,
        faceImage: MultipartFile?,
        faceVideo: MultipartFile?,
        signImage: MultipartFile?
    ): Any?
}
