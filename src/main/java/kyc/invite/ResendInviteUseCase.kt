package kyc.invite

import app.crypto2.AesGcmEncryption
import payment.wrapper.Holder
import service.ApiService
import usecase.UseCase

class ResendInviteUseCase(
    private val repository: Holder
) : UseCase<String, Void?>() {

    /**
     * Takes no params and does not use the encryption argument; the cast throws if apiService is
     * not an ApiService.
     */
    override suspend fun run(
        params: Void?,
        aesGcmEncryption: AesGcmEncryption
    ) = (repository.apiService as ApiService).resendInvite()
}
