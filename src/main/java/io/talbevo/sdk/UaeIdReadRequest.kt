/*
 * Implements readUaeId by sending all eight multipart parts to a fixed path through
 * networkRequestManager.requestWithParams. The nullable parts are passed along rather than
 * dropped.
 */
package io.talbevo.sdk

class UaeIdReadRequest(val networkRequestManager: NetworkRequestManager) : ChipDataSource {

    override suspend fun readUaeId(
        authorization: String,
        frontPhoto: MultipartFile,
        rearPhoto: MultipartFile,
        frontWarpedPhoto: MultipartFile?,
        rearWarpedPhoto: MultipartFile?,
        frontFaceImage: MultipartFile?,
        statementJson: MultipartFile?,
        contextJson: MultipartFile?,
        securityJson: MultipartFile?
    ): Any? {
        // The authorization value goes in through a_2.a with the name "Authorization". The parts
        // keep a fixed order, and null entries stay in the list. Unit is passed as the response
        // type, and whatever requestWithParams returns comes back as Any?.
        return networkRequestManager.requestWithParams(
            "api/v2/read/uae/id",
            com.garvatro.frames.utils.extensions.a_2.a("Authorization", authorization),
            null,
            listOf(
                frontPhoto, rearPhoto, frontWarpedPhoto, rearWarpedPhoto,
                frontFaceImage, statementJson, contextJson, securityJson
            ),
            Unit::class.java
        )
    }
}
