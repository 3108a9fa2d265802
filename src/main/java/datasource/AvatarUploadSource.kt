/*
 * Sends an avatar multipart part to the avatar upload endpoint and returns the raw Retrofit
 * response.
 */
package datasource

import api.AvatarApi
import app.crypto2.AesGcmEncryption
import okhttp3.MultipartBody
import retrofit2.Response
import app.network.helper.UseCase

class AvatarUploadSource(private val api: AvatarApi) : UseCase<String?, AvatarUploadSource.Params?>() {

    /**
     * The part is sent as is, without RequestMapper. A null Params or part makes !! throw.
     */
    override suspend fun fetchResponse(parameters: Params?, encryption: AesGcmEncryption): Response<String?>? =
        api.service.uploadAvatar(avatar = parameters?.request!!)

    data class Params(var request: MultipartBody.Part? = null)

}
