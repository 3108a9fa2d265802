/*
 * Looks up a card by sending a CardRequest, mapped by RequestMapper.toRequest with the given
 * AesGcmEncryption, to the session API.
 */
package datasource

import api.SessionApi
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.account.model.GetUserByPhoneRequest as CardRequest
import retrofit2.Response
import app.network.helper.UseCase

class CardRequestSource(private val api: SessionApi) : UseCase<String?, CardRequestSource.Params?>() {

    /**
     * Params and its request must both be set; otherwise !! throws before the request is mapped.
     */
    override suspend fun fetchResponse(parameters: Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.getCard(RequestMapper.toRequest(parameters?.request!!, encryption))

    data class Params(var request: CardRequest? = null)
}
