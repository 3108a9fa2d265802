package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.usecase

import app.stickers.StickerPackApi
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.ExtraStickerData
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data.StickerDetail
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.DelegatingSource
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A sticker's URL names its pack and sticker; the server's answer for them becomes the detail shown, a failed one nothing. */
@RunWith(RobolectricTestRunner::class)
class GetStickersDetailUseCaseTest {
    private val paths = mutableListOf<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            paths += exchange.requestURI.path
            val found = !exchange.requestURI.path.endsWith("/gone")
            val reply = (if (found) """{"status":true,"result":{"name":"Wave","sticker_url":"https://cdn.example/s3.webp","pack_name":"Cats","is_animated":true}}"""
                else """{"status":false,"message":"no such sticker"}""").toByteArray()
            exchange.sendResponseHeaders(if (found) 200 else 404, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        start()
    }
    private val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(GsonConverterFactory.create(Gson())).build().create(StickerPackApi::class.java)
    private val useCase = GetStickersDetailUseCase_Factory.create(Provider { DelegatingSource().apply { delegate = api } }).get()!!

    @After
    fun stop() = server.stop(0)

    @Test
    fun theStickerIsFetchedByThePackAndStickerIdsOfItsUrl() = runBlocking {
        assertEquals(StickerDetail("https://cdn.example/s3.webp", "", "Cats", "Wave", false, ExtraStickerData("p7", true, "Wave")),
            useCase(StickerDetail("https://chat.example/stickers/p7/s3")))
        // Pack data the message carries names the pack; a refused request gives no detail.
        assertNull(useCase(StickerDetail("https://chat.example/gone", data = ExtraStickerData("p9"))))
        // A URL without a pack segment is not sent at all.
        assertNull(useCase(StickerDetail("https://chat.example/s3")))
        assertEquals(listOf("/api/sticker-packs/p7/stickers/s3", "/api/sticker-packs/p9/stickers/gone"), paths)
    }
}
