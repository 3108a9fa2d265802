/*
 * Obtains a token by sending a TokenRequest through RequestMapper.toRequest with the supplied
 * encryption.
 */
package datasource

import api.SessionApi
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.settings.model2.TokenRequest
import retrofit2.Response
import app.network.helper.UseCase

class TokenRequestSource(private val api: SessionApi) : UseCase<String?, TokenRequestSource.Params?>() {

    /**
     * Only Params needs the !! check, since its request property is non-nullable.
     */
    override suspend fun fetchResponse(parameters: Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.getToken(RequestMapper.toRequest(parameters!!.request, encryption))

    data class Params(var request: TokenRequest)
}
