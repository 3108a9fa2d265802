/*
 * Sends a plain request string through fgRoot and returns the unparsed OkHttp ResponseBody instead
 * of a string.
 */
package app.delivery

import app.gradle.GradleSetup
import app.network.helper.UseCase
import okhttp3.ResponseBody
import app.crypto2.AesGcmEncryption

class GetRawResponseUseCase(private val api: GradleSetup) :
    UseCase<ResponseBody, GetRawResponseUseCase.Params>() {

    data class Params(var request: String? = null)

    override suspend fun execute(
        params: Params?, encryption: AesGcmEncryption,
    ): ResponseBody {
        return api.fgRoot.getRawResponse(
            params?.request ?: ""
        )
    }
}
