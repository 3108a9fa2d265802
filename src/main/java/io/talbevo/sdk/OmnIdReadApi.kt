package io.talbevo.sdk

/**
 * Sends the Omani ID chip files; OmnIdReadService implements it and ReaderDataUseCase calls it.
 */
interface OmnIdReadApi {
    suspend fun readIdData(
        token: String,
        frontImage: MultipartFile?,
        backImage: MultipartFile?,
        faceImage: MultipartFile?,
        extraImage: MultipartFile?,
        signatureImage: MultipartFile?,
        faceVideo: MultipartFile?,
        extraVideo: MultipartFile?
    )
}
