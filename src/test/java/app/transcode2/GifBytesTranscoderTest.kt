package app.transcode2

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.image.codec.DecodeOptions
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.UnitTransformation
import com.bumptech.glide.load.resource.gif.GifDrawable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.nio.ByteBuffer

/** A GIF drawable is turned into exactly its encoded bytes, whatever the buffer's position; other drawables give none. */
@RunWith(RobolectricTestRunner::class)
class GifBytesTranscoderTest {
    private val transcoder = DrawableBytesTranscoder(null, BitmapJpegTranscoder(), GifBytesTranscoder())

    private fun gif(buffer: ByteBuffer): Resource<Drawable> {
        val decoder = Proxy.newProxyInstance(GifDecoder::class.java.classLoader, arrayOf(GifDecoder::class.java)) { _, m, _ ->
            when (m.returnType) {
                ByteBuffer::class.java -> buffer
                Int::class.javaPrimitiveType -> 0
                Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        } as GifDecoder
        val drawable = GifDrawable(RuntimeEnvironment.getApplication(), decoder, UnitTransformation.get(), 1, 1,
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        return SimpleResource<Drawable>(drawable)
    }

    @Test
    fun gifBytesAreTheWholeBuffer() {
        val bytes = byteArrayOf(71, 73, 70, 56, 57, 97, 1, 2)
        val moved = ByteBuffer.wrap(bytes).apply { position(5) }
        assertArrayEquals(bytes, transcoder.transcode(gif(moved), DecodeOptions()).get())
        val part = ByteBuffer.wrap(bytes, 2, 5).slice().apply { position(3) }
        assertArrayEquals(bytes.copyOfRange(2, 7), transcoder.transcode(gif(part), DecodeOptions()).get())
        assertNull(transcoder.transcode(SimpleResource<Drawable>(ColorDrawable(0)), DecodeOptions()))
    }
}
