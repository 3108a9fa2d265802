/*
 * Submits an update through the profile API, passing the SubmitRequest and the supplied
 * AesGcmEncryption to RequestMapper.toRequest first.
 */
package datasource

import api.ProfileApi
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.account.model.UpdatePinRequest as SubmitRequest
import retrofit2.Response
import app.network.helper.UseCase

class SubmitRequestSource(private val api: ProfileApi) : UseCase<String?, SubmitRequestSource.Params?>() {

    /**
     * Params and its request must be non-null; otherwise !! throws a NullPointerException before
     * the submit call.
     */
    override suspend fun fetchResponse(parameters: Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.submit(RequestMapper.toRequest(parameters?.request!!, encryption))

    data class Params(var request: SubmitRequest? = null)

}
