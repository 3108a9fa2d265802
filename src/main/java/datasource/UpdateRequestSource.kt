/*
 * Updates account data by mapping an AccountRequest with RequestMapper.toRequest and the given
 * AesGcmEncryption, then calling update.
 */
package datasource

import api.AccountApi
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.account.model.UpdateKycRequest as AccountRequest
import retrofit2.Response
import app.network.helper.UseCase

class UpdateRequestSource(private val api: AccountApi) : UseCase<String?, UpdateRequestSource.Params?>() {

    /**
     * A null Params or request makes !! throw a NullPointerException, so update is never called.
     */
    override suspend fun fetchResponse(parameters: Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.update(RequestMapper.toRequest(parameters?.request!!, encryption))

    data class Params(var request: AccountRequest? = null)
}
