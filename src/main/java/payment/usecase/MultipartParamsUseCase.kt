/*
 * Uploads one multipart document part through the repository's uploadDocument and returns the
 * String it gives back. Params holds the part, and its equals and hashCode depend on that part
 * alone.
 */
package payment.usecase

import app.sdk.SdkConfigHolder
import okhttp3.MultipartBody
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption

class MultipartParamsUseCase(
    private val api: SdkConfigHolder
) : UseCase<String, MultipartParamsUseCase.Params?>() {
    override suspend fun execute(input: Params?, encryption: AesGcmEncryption): String {
        // The part is passed as is, without RequestMapper; a null input or null request throws
        // NullPointerException from !!.
        return api.repository.uploadDocument(input?.request!!)
    }
    class Params {
        var request: MultipartBody.Part? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (request != other.request) return false

            return true
        }

        override fun hashCode(): Int {
            // A null request hashes to 0, so two empty Params agree in both equals and hashCode.
            return request?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Params(request=$request)"
        }
    }

}
