/*
 * Declares a suspending operation that reads an identity from a token and six uploaded files.
 */
package io.talbevo.sdk

interface IdentityReader {
    suspend fun readIdentity(
        token: String,
        idnCn: MultipartFile,
        modifiableData: MultipartFile,
        nonModifiableData: MultipartFile,
        homeAddress: MultipartFile,
        workAddress: MultipartFile,
        photography: MultipartFile
    )
}
