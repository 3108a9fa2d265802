package source

import app.avatar.model.AvatarImageResponse
import app.avatar.model.ImageResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The picture upload service that ImageFetchUseCase calls through SourceWrapper: the user's own
 * picture, a group's picture (by its id) or a picture for another id; FetchByIdUseCase reads a
 * picture by its id through the same service. The server paths of these
 * calls are not in the tree, so the methods carry no HTTP annotation and Retrofit refuses each call
 * with its own error; the user's own picture (UploadProfileImageService) and a group's picture are
 * posted to their member's name, a placeholder for the server's real path. An upload answers with the picture's link.
 */
interface Source {
    @Multipart
    @POST("uploadImage")
    suspend fun uploadImage(@Part fileParams: MultipartBody.Part?): Response<ImageResponse>

    /** A group's picture, [podcastId] naming the group: posted to the member's name (placeholder path). */
    @Multipart
    @POST("uploadGroupImage")
    suspend fun uploadGroupImage(@Query("podcastId") podcastId: String?, @Part fileBody: MultipartBody.Part?): Response<ImageResponse>

    suspend fun uploadImageWithParams(params: String?, fileBody: MultipartBody.Part?): Response<ImageResponse>

    suspend fun fetchImageById(id: String?): Response<AvatarImageResponse?>

    /** The avatar pictures CachedDataUseCase loads when it holds none. */
    suspend fun fetchImage(): Response<AvatarImageResponse?>
}
