/*
 * Contract for submitting a passport's DG1, DG2, DG3, DG5, DG6 and DG7 files with an auth token.
 */
package io.talbevo.sdk

interface PassportReadSource {

    suspend fun readPassport(
        token: String,
        dg1: MultipartFile,
        dg2: MultipartFile,
        dg3: MultipartFile,
        dg5: MultipartFile,
        dg6: MultipartFile,
        dg7: MultipartFile
    )
}
