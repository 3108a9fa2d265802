/*
 * Fetches an account list by mapping an AccountRequest with RequestMapper.toRequest and the
 * supplied AesGcmEncryption, then calling getList.
 */
package datasource

import api.AccountApi
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.account.model.UpdateKycRequest as AccountRequest
import retrofit2.Response
import app.network.helper.UseCase

class ListRequestSource(private val api: AccountApi) : UseCase<String?, ListRequestSource.Params?>() {

    /**
     * A null Params or request makes !! throw a NullPointerException before getList is reached.
     */
    override suspend fun fetchResponse(parameters: Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.getList(RequestMapper.toRequest(parameters?.request!!, encryption))

    data class Params(var request: AccountRequest? = null)
}
