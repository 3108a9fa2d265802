package datasource

import api.SessionApi
import app.account.model.ValidatePinRequest
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import retrofit2.Response
import app.network.helper.UseCase

/**
 * Validates the wallet PIN; request must be set or execute throws.
 */
class PinRepository(private val api: SessionApi) : UseCase<String?, PinRepository.Params?>() {

    /**
     * Null parameters or null request throw before any call is made.
     */
    override suspend fun fetchResponse(parameters: Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.validatePin(RequestMapper.toRequest(parameters?.request!!, encryption))

    data class Params(var request: ValidatePinRequest? = null)
}
