package muxer

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer

/**
 * Receives an encoder's output: its track once the codec reports the output format, then each
 * encoded buffer of that track.
 */
interface EncoderListener {
    fun addTracker(format: MediaFormat?, isVideo: Boolean)

    fun writeData(buffer: ByteBuffer, info: MediaCodec.BufferInfo, isVideo: Boolean)
}
