package app.upload

import app.avatar.model.AvatarImageResponse
import app.holder.ValueHolder
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Response
import source.Source

/** The avatar image list is served from the cache when held, and fetched from the image source otherwise. */
class CachedDataUseCaseTest {
    private val fetched = Response.success<AvatarImageResponse?>(AvatarImageResponse(arrayListOf()))
    private var fetches = 0
    private val source = object : Source {
        override suspend fun fetchImage(): Response<AvatarImageResponse?> { fetches++; return fetched }
        override suspend fun uploadImage(fileParams: MultipartBody.Part?) = TODO()
        override suspend fun uploadGroupImage(podcastId: String?, fileBody: MultipartBody.Part?) = TODO()
        override suspend fun uploadImageWithParams(params: String?, fileBody: MultipartBody.Part?) = TODO()
        override suspend fun fetchImageById(id: String?) = TODO()
    }

    @Test
    fun cachedImagesAreServedWithoutFetching() = runBlocking {
        val holder = ValueHolder(source)
        val cached = AvatarImageResponse(arrayListOf())
        holder.extra = cached
        assertSame(cached, CachedDataUseCase(holder).buildUseCase(null).body())
        assertEquals(0, fetches)

        holder.extra = null
        assertSame(fetched, CachedDataUseCase(holder).buildUseCase(null))
        assertEquals(1, fetches)
    }
}
