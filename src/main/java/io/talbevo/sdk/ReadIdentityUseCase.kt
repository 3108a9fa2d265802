/*
 * Wraps an identity read as a use case: execute hands every field of Params to the repository's
 * readIdentity and returns Unit. The nine arguments are passed by position, and all but token
 * share the MultipartFile type, so their order here must match the repository's parameter order
 * exactly.
 */
package io.talbevo.sdk

class ReadIdentityUseCase (
        private val readerRepository: IdentityRepository
) : UseCase<Unit, ReadIdentityUseCase.Params>() {
    
    data class Params(
        val token: String,
        val idnCn: MultipartFile,
        val modifiableData: MultipartFile,
        val nonModifiableData: MultipartFile,
        val homeAddress: MultipartFile,
        val workAddress: MultipartFile,
        val photography: MultipartFile,
        val rootCertificate: MultipartFile,
        val signatureImage: MultipartFile
    )
    
    override suspend fun execute(params: Params) {
        return readerRepository.readIdentity(
            params.token,
            params.idnCn,
            params.modifiableData,
            params.nonModifiableData,
            params.homeAddress,
            params.workAddress,
            params.photography,
            params.rootCertificate,
            params.signatureImage
        )
    }
}
