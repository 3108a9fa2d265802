package io.talbevo.sdk

import com.garvatro.frames.utils.extensions.a_2

class TurkeyIdReader(private val requestManager: NetworkRequestManager) : IdReadApi2 {
    override suspend fun readTurkeyId(
        authorization: String, dg1File: MultipartFile, dg11File: MultipartFile,
        dg2File: MultipartFile, dg13File: MultipartFile, dg7File: MultipartFile,
        ghr: MultipartFile
    ) = requestManager.postRequest(
        endpoint = "api/v2/read/tur/id",
        headersMap = a_2.a("Authorization", authorization),
        partsMap = null,
        fileList = listOfNotNull(dg1File, dg11File, dg2File, dg13File, dg7File, ghr),
        responseClass = Unit::class.java
    )
}
