/*
 * Submits a bank finalize request. The FinalizeBankApiRequest in Params and the given encryption
 * go to RequestMapper.toRequest, the resulting payload goes to the repository's submitFinalize,
 * and that call's String is returned. Params equality depends only on the request.
 */
package payment.usecase

import app.payments.dto.FinalizeBankApiRequest
import app.sdk.SdkConfigHolder
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper

class StringInputParamsUseCase(
    private val api: SdkConfigHolder
) : UseCase<String, StringInputParamsUseCase.Params?>() {
    override suspend fun execute(input: Params?, encryption: AesGcmEncryption): String {
        // A null input or request throws NullPointerException here, before any mapping or
        // repository call.
        val payload = RequestMapper.toRequest(input?.request!!, encryption)
        return api.repository.submitFinalize(payload)
    }
    class Params {
        var request: FinalizeBankApiRequest? = null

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
