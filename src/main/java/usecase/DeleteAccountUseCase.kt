package usecase

import api.ProfileApi
import app.account.model.DeleteUserAccountWithReasonRequest
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import retrofit2.Response
import app.network.helper.UseCase

/**
 * Deletes the user's account with the reason chosen; request must be set or execute throws.
 */
class DeleteAccountUseCase(private val api: ProfileApi) : UseCase<String?, DeleteAccountUseCase.Params?>() {

    override suspend fun fetchResponse(parameters: Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.deleteAccount(RequestMapper.toRequest(parameters?.request!!, encryption))

    data class Params(var request: DeleteUserAccountWithReasonRequest? = null)
}
