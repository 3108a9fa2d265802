/*
 * Submits an upgrade request. The CytaTraTypeRequest held in Params is mapped with the given
 * encryption by RequestMapper.toRequest and sent through the repository's submitUpgrade, whose
 * String is returned.
 */
package payment.usecase

import app.sdk.SdkConfigHolder
import app.wallet.model.CytaTraTypeRequest
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

class StringParamsUseCaseB(
    private val api: SdkConfigHolder
) : UseCase<String, StringParamsUseCaseB.Params?>() {
    override suspend fun execute(input: Params?, encryption: AesGcmEncryption): String {
        // A missing input or request fails with NullPointerException from !! before anything is
        // mapped or sent.
        val payload = RequestMapper.toRequest(input?.request!!, encryption)
        return api.repository.submitUpgrade(payload)
    }
    class Params {
        var request: CytaTraTypeRequest? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (request != other.request) return false

            return true
        }

        override fun hashCode(): Int {
            // An empty Params hashes to 0, which matches equals treating two null requests as
            // equal.
            return request?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Params(request=$request)"
        }
    }

}
