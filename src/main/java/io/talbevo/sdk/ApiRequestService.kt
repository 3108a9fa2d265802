/*
 * Declares one suspending call that sends six multipart parts, three optional, to a path and
 * returns an untyped result.
 */
package io.talbevo.sdk

/**
 * ApiRequestService abstracts sending a network request.
 */
internal interface ApiRequestService {

    suspend fun sendRequest(
        path: String,
        authData: MultipartFile?,
        idDataGroup1: MultipartFile?,
        idDataGroup2: MultipartFile,
        idDataGroup3: MultipartFile,
        idDataGroup5: MultipartFile,
        idDataGroup6: MultipartFile?
    ): Any?
}
