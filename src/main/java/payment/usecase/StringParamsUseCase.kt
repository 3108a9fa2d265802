package payment.usecase

import app.sdk.SdkConfigHolder
import app.transfer.ui2.TransferResponseType
import app.wallet.model.TransferWalletBalanceRequest
import app.wallet.model.TransferWalletBalanceResponse
import com.google.gson.Gson
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

class StringParamsUseCase(
    private val api: SdkConfigHolder
) : UseCase<TransferWalletBalanceResponse, StringParamsUseCase.Params?>() {
    override suspend fun execute(input: Params?, encryption: AesGcmEncryption): TransferWalletBalanceResponse {
        // Throws NullPointerException when input or its request is null; the transfer request is
        // mapped with encryption before submitting. The encrypted answer is read as the transfer
        // response the confirm screen (TransferWalletViewModel) takes.
        val payload = RequestMapper.toRequest(input?.request!!, encryption)
        val answer = encryption.decrypt(api.repository.submitTransfer(payload))
        return Gson().fromJson(answer, TransferResponseType().type)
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
