package io.talbevo.sdk

/**
 * Uploads the files read from an identity card chip.
 */
interface IdentityRepository {
    suspend fun readIdentity(
        token: String,
        idnCn: MultipartFile,
        modifiableData: MultipartFile,
        nonModifiableData: MultipartFile,
        homeAddress: MultipartFile,
        workAddress: MultipartFile,
        photography: MultipartFile,
        rootCertificate: MultipartFile,
        signatureImage: MultipartFile
    )
}
