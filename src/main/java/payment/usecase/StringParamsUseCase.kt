package payment.usecase

import app.sdk.SdkConfigHolder
import app.wallet.model.TransferWalletBalanceRequest
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

class StringParamsUseCase(
    private val api: SdkConfigHolder
) : UseCase<String, StringParamsUseCase.Params?>() {
    override suspend fun execute(input: Params?, encryption: AesGcmEncryption): String {
        // Throws NullPointerException when input or its request is null; the transfer request is
        // mapped with encryption before submitting.
        val payload = RequestMapper.toRequest(input?.request!!, encryption)
        return api.repository.submitTransfer(payload)
    }
    /**
     * Equality and hash depend only on request, so two empty Params are equal and hash to 0.
     */
    class Params {
        var request: TransferWalletBalanceRequest? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (request != other.request) return false

            return true
        }

        override fun hashCode(): Int {
            return request?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Params(request=$request)"
        }
    }

}
