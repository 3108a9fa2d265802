/*
 * Uploads an image file through the wrapped source. The request's params and group flag choose
 * among three endpoints. A null wrapper or request also takes the file-only path, with a null
 * file.
 */
package app.upload

import app.avatar.model.ImageResponse
import app.avatar.model.ImageRequest
import app.holder.SourceWrapper
import retrofit2.Response
import usecase.UseCase2

class ImageFetchUseCase(private val sources: SourceWrapper) :
    UseCase2<ImageFetchUseCase.ImageFetchParams, Response<ImageResponse>>() {

    override suspend fun buildUseCase(params: ImageFetchParams?): Response<ImageResponse> {
        val imageFetchParams = params?.imageRequest
        // Shadows the method argument, so from here on params is the request's id string.
        val params=imageFetchParams?.params
        // Without a target id only the file is sent
        return if (params.isNullOrBlank()) {
            sources.source.uploadImage(
                fileParams = imageFetchParams?.fileBody
            )
        } else {
            // For example, params "42" with isGroup true goes to uploadGroupImage as podcastId,
            // while a false or null flag goes to uploadImageWithParams.
            if (imageFetchParams?.isGroup == true) {
                sources.source.uploadGroupImage(
                    podcastId = imageFetchParams.params,
                    fileBody = imageFetchParams.fileBody
                )

            } else {
                sources.source.uploadImageWithParams(
                    params = imageFetchParams?.params,
                    fileBody = imageFetchParams?.fileBody
                )
            }

        }

    }

    data class ImageFetchParams(
        val imageRequest: ImageRequest
    )

}
