package app.upload

import app.avatar.model.AvatarImageResponse
import app.holder.ValueHolder
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Response
import source.Source

/** Avatar pictures: a held answer is served without a call; with none, the pictures are loaded from the service. */
class CachedDataUseCaseTest {
    @Test
    fun heldAnswerIsServedElseTheServiceIsAsked() = runBlocking {
        val loaded = AvatarImageResponse(arrayListOf())
        val calls = mutableListOf<String>()
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Source::class.java)) { _, m, _ ->
            calls += m.name; Response.success(loaded)
        } as Source
        val holder = ValueHolder(service)
        val useCase = CachedDataUseCase(holder)
        assertSame(loaded, useCase.buildUseCase(null).body())
        assertEquals(listOf("fetchImage"), calls)
        val held = AvatarImageResponse(arrayListOf())
        holder.extra = held
        assertSame(held, useCase.buildUseCase(null).body())
        assertEquals(1, calls.size)
    }
}
