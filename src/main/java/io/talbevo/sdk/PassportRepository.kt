package io.talbevo.sdk

import com.garvatro.frames.utils.extensions.a_2

/**
 * Uploads the passport data groups as multipart attachments; the response body is discarded.
 */
class PassportRepository(val networkRequestManager: NetworkRequestManager) : IdentityReader {

    override suspend fun readIdentity(
        token: String,
        dg1: MultipartFile,
        dg2: MultipartFile,
        dg3: MultipartFile,
        dg5: MultipartFile,
        dg6: MultipartFile,
        dg7: MultipartFile
    ) = networkRequestManager.requestMultipart(
        url = "api/v2/read/passport",
        headers = a_2.a("Authorization", token),
        formData = null,
        attachments = listOfNotNull(dg1, dg2, dg3, dg5, dg6, dg7),
        responseMapClass = Unit::class.java
    )
}
