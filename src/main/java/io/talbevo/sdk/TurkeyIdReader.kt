/*
 * Sends the supplied files as multipart parts to the Turkish ID read endpoint with the given
 * Authorization header, dropping null parts and using Unit as the response type.
 */
package io.talbevo.sdk

class TurkeyIdReader(private val requestManager: NetworkRequestManager) : TurIdReadApi {
    override suspend fun readTurkeyId(
        authorization: String, dg1File: MultipartFile, dg11File: MultipartFile,
        dg2File: MultipartFile?, dg13File: MultipartFile?, dg7File: MultipartFile?,
        ghr: MultipartFile?
    ) {
        requestManager.requestWithParams(
        "api/v2/read/tur/id",
        mapOf("Authorization" to authorization),
        null,
        listOfNotNull(dg1File, dg11File, dg2File, dg13File, dg7File, ghr),
        Unit::class.java
    )
    }
}
