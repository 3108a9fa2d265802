/*
 * Declares a suspending upload of front and rear ID photos with an authorization value. The warped
 * photos, face image and statement JSON parts are optional.
 */
package io.talbevo.sdk

interface TurIdReadApi {

    suspend fun readTurkeyId(
        authorization: String,
        frontPhoto: MultipartFile,
        rearPhoto: MultipartFile,
        frontWarpedPhoto: MultipartFile?,
        rearWarpedPhoto: MultipartFile?,
        frontFaceImage: MultipartFile?,
        statementJson: MultipartFile?
    )
}
