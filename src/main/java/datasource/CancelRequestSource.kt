/*
 * Issues the session cancel call with an ActionRequest that is run through RequestMapper.toRequest
 * together with the supplied AesGcmEncryption.
 */
package datasource

import api.SessionApi
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.account.model.SaveFaceSessionRequest as ActionRequest
import retrofit2.Response
import app.network.helper.UseCase

class CancelRequestSource(private val api: SessionApi) : UseCase<String?, CancelRequestSource.Params?>() {

    /**
     * A null Params or request makes !! throw a NullPointerException before any call is made.
     */
    override suspend fun fetchResponse(parameters: Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.cancel(RequestMapper.toRequest(parameters?.request!!, encryption))

    data class Params(var request: ActionRequest? = null)

}
