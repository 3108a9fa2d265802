/*
 * Sends the session confirm call with an ActionRequest, after passing it and the supplied
 * AesGcmEncryption to RequestMapper.toRequest.
 */
package datasource

import api.SessionApi
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.account.model.SaveFaceSessionRequest as ActionRequest
import retrofit2.Response
import app.network.helper.UseCase

class ConfirmRequestSource(private val api: SessionApi) : UseCase<String?, ConfirmRequestSource.Params?>() {

    /**
     * A null Params or request makes !! throw a NullPointerException, so the confirm call is never
     * sent.
     */
    override suspend fun fetchResponse(parameters: Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.confirm(RequestMapper.toRequest(parameters?.request!!, encryption))

    data class Params(var request: ActionRequest? = null)
}
