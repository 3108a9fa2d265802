/*
 * Uploads user profile data through the user API after RequestMapper.toRequest maps the
 * UploadRequest with the supplied AesGcmEncryption.
 */
package datasource

import api.UserApi
import app.crypto2.AesGcmEncryption
import app.crypto2.RequestMapper
import app.account.model.UserProfileRequest as UploadRequest
import retrofit2.Response
import app.network.helper.UseCase

class UploadRequestSource(private val api: UserApi) : UseCase<String?, UploadRequestSource.Params?>() {

    /**
     * Params and its request must both be set; otherwise !! throws before the upload call.
     */
    override suspend fun fetchResponse(parameters: Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.upload(RequestMapper.toRequest(parameters?.request!!, encryption))

    data class Params(var request: UploadRequest? = null)
}
