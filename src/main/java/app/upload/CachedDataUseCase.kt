/*
 * Returns an avatar image response. It prefers the object held in the holder's extra slot and
 * fetches through the source in its value slot only when extra is null.
 */
package app.upload

import app.avatar.model.AvatarImageResponse
import app.holder.ValueHolder
import retrofit2.Response
import usecase.UseCase2
import source.Source as ImageSource

class CachedDataUseCase(
    private val sources: ValueHolder
) : UseCase2<Void, Response<AvatarImageResponse?>>() {

    override suspend fun buildUseCase(params: Void?): Response<AvatarImageResponse?> {
        // Serve the cached response when present, otherwise load it from the source
        val cachedData=sources.extra as AvatarImageResponse?
        return if (cachedData!=null){
            // The cached object is wrapped as a Retrofit success, so callers get the same type
            // either way.
            Response.success(cachedData)
        }else{
            (sources.value as ImageSource).fetchImage()
        }

    }
}
