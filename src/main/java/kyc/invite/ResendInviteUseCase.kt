package kyc.invite

import app.crypto2.AesGcmEncryption
import payment.wrapper.Holder
import service.ApiService
import app.network.helper.UseCase

class ResendInviteUseCase(
    private val repository: Holder
) : UseCase<String, Void?>() {

    /**
     * Takes no params and does not use the encryption argument; the cast throws if the holder
     * holds no ApiService.
     */
    override suspend fun run(
        params: Void?,
        aesGcmEncryption: AesGcmEncryption
    ) = (repository.value as ApiService).resendInvite()
}
