/*
 * Requests session usage, sending sessionType as its own argument next to a GenerateSessionRequest
 * mapped with the given AesGcmEncryption.
 */
package datasource

import api.SessionApi
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.account.model.GenerateSessionRequest
import retrofit2.Response
import app.network.helper.UseCase

class SessionUsageRequestSource(private val api: SessionApi) : UseCase<String?, SessionUsageRequestSource.Params?>() {

    /**
     * A null Params or request makes !! throw before the call. sessionType defaults to empty when
     * not set.
     */
    override suspend fun fetchResponse(parameters: Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.getSessionUsage(
            sessionUsage = parameters?.sessionType ?: "",
            request = RequestMapper.toRequest(parameters?.request!!, encryption)
        )

    data class Params(
        var sessionType: String = "",
        var request: GenerateSessionRequest? = null
    )

}
