package datasource

import api.AuthApi
import app.crypto2.AesGcmEncryption
import retrofit2.Response
import usecase.UseCase

/**
 * Refreshes through the auth API; takes no parameters.
 */
class RefreshSource(private val api: AuthApi) : UseCase<String?, Void?>() {

    override suspend fun execute(parameters: Void?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.refresh()

}
