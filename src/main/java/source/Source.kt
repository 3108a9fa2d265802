package source

import app.avatar.model.AvatarImageResponse
import okhttp3.MultipartBody
import retrofit2.Response

/**
 * The picture upload service that ImageFetchUseCase calls through SourceWrapper: the user's own
 * picture, a group's picture (by its id) or a picture for another id; FetchByIdUseCase reads a
 * picture by its id through the same service. The server paths of these
 * calls are not in the tree, so the methods carry no HTTP annotation and Retrofit refuses each call
 * with its own error.
 */
interface Source {
    suspend fun uploadImage(fileParams: MultipartBody.Part?): Response<AvatarImageResponse>

    suspend fun uploadGroupImage(podcastId: String?, fileBody: MultipartBody.Part?): Response<AvatarImageResponse>

    suspend fun uploadImageWithParams(params: String?, fileBody: MultipartBody.Part?): Response<AvatarImageResponse>

    suspend fun fetchImageById(id: String?): Response<AvatarImageResponse?>

    /** The avatar pictures CachedDataUseCase loads when it holds none. */
    suspend fun fetchImage(): Response<AvatarImageResponse?>
}
