/*
 * Sends the session extra call, reusing CancelRequestSource.Params so callers build the same
 * request wrapper as for cancel.
 */
package datasource

import api.SessionApi
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import retrofit2.Response
import app.network.helper.UseCase

class ExtraRequestSource(private val api: SessionApi) : UseCase<String?, CancelRequestSource.Params?>() {

    /**
     * A null Params or request makes !! throw.
     */
    override suspend fun fetchResponse(parameters: CancelRequestSource.Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.extra(RequestMapper.toRequest(parameters?.request!!, encryption))

}
