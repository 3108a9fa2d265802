/*
 * Maps a DeleteBeneficiariesRequest through RequestMapper with the given AesGcmEncryption and
 * returns the holder model's getWallet result.
 */
package app.request

import adddetails.model.DeleteBeneficiariesRequest
import app.model.ResultHolder
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import javax.inject.Inject
import app.network.helper.UseCase

class WalletRequestUseCase @Inject constructor(private val repository: ResultHolder) :
    UseCase<String?, WalletRequestUseCase.Params>() {
    override suspend fun buildUseCase(params: Params?, encryptionContract: AesGcmEncryption): String {
        return repository.model.getWallet(
            RequestMapper.toRequest(
                params?.request!!,
                encryptionContract
            )
        )
    }

    data class Params(var request: DeleteBeneficiariesRequest)
}
