/*
 * Passes a caller-built request string straight to fgRoot.sendRequest, with no encryption step.
 */
package app.delivery

import app.gradle.GradleSetup
import app.network.helper.UseCase
import app.crypto2.AesGcmEncryption

class GetRequestUseCase(private val api: GradleSetup) : UseCase<String, GetRequestUseCase.Params>() {
    data class Params(var request: String? = null)

    override suspend fun execute(params: Params?, encryption: AesGcmEncryption): String {
        /**
         * Null params or request becomes an empty string.
         */
        return api.fgRoot.sendRequest(params?.request ?: "")
    }
}
