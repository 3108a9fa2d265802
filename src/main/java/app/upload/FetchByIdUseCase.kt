/*
 * Fetches one avatar image through the source held in the holder's value, using params as the id.
 */
package app.upload

import app.avatar.model.AvatarImageResponse
import app.holder.ValueHolder
import retrofit2.Response
import usecase.UseCase2
import source.Source as ImageSource

class FetchByIdUseCase(private val sources: ValueHolder) : UseCase2<String, Response<AvatarImageResponse?>>() {
    override suspend fun buildUseCase(params: String?): Response<AvatarImageResponse?> {
        // A null id is passed on unchanged.
        return (sources.value as ImageSource).fetchImageById(params)
    }
}
