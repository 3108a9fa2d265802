/*
 * Maps the Params request through RequestMapper with the given AesGcmEncryption and returns the
 * string from the holder model's getConfig call.
 */
package app.request

import app.model.ResultHolder
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import javax.inject.Inject
import fundin.model.FundInViaCardRequest as Request2
import app.network.helper.UseCase

class ConfigRequestUseCase @Inject constructor(private val repository: ResultHolder) :
    UseCase<String?, ConfigRequestUseCase.Params>() {
    override suspend fun buildUseCase(params: Params?, encryptionContract: AesGcmEncryption): String {
        return repository.model.getConfig(
            RequestMapper.toRequest(
                params?.request!!,
                encryptionContract
            )
        )
    }

    data class Params(var request: Request2? = null)
}
