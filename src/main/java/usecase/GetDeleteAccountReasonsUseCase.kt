package usecase

import api.ProfileApi
import app.crypto2.AesGcmEncryption
import retrofit2.Response
import app.network.helper.UseCase

/**
 * Loads the reasons offered when deleting the account; takes no parameters.
 */
class GetDeleteAccountReasonsUseCase(private val api: ProfileApi) : UseCase<String?, Void?>() {

    override suspend fun fetchResponse(parameters: Void?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.getDeleteAccountReasons()
}
