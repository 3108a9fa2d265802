package app.network3

import cache.CacheHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A downloaded animation is written to a temp file in the network cache folder, named after its url. */
@RunWith(RobolectricTestRunner::class)
class NetworkCacheTest {
    @Test
    fun aResponseIsWrittenToItsTempCacheFile() {
        val context = RuntimeEnvironment.getApplication()
        // a plain file in the folder's place is replaced by the folder
        File(context.cacheDir, "lottie_network_cache").writeText("stale")
        val body = ByteArray(3000) { (it % 251).toByte() }

        val file = NetworkCache(CacheHost(context))
            .writeToCache("https://cdn.example/a/anim-1.zip", body.inputStream(), CacheFormat.ZIP)

        assertTrue(file.parentFile!!.isDirectory)
        assertEquals("lottie_network_cache", file.parentFile!!.name)
        assertEquals("lottie_cache_httpscdnexampleaanim1zip.temp.zip", file.name)
        assertTrue(body.contentEquals(file.readBytes()))
    }
}
