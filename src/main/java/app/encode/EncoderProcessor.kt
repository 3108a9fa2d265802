/*
 * Encodes media on a dedicated handler thread: frames in rawQueue are transformed by the subclass,
 * written into a MediaCodec, and encoded output is drained to the listener and to onEncodedData.
 * startThread creates the thread and posts the start message, while stopThread clears the running
 * flag, which ends drainEncoder's loop, then posts the stop message and quits the thread. Each
 * loop pass feeds at most one frame and then drains every ready output. Subclasses supply the
 * transform, timestamps, output handling and thread name.
 */
package app.encode

import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.jiangdg.ausbc.encode.bean.RawData
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import muxer.EncoderListener
import app.usbcamera.StreamFormat
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

abstract class EncoderProcessor {
    
    var handlerThread: HandlerThread? = null
    var handler: Handler? = null
    
    var codec: MediaCodec? = null
    var listener: EncoderListener? = null
    var isVideo: Boolean = false

    val rawQueue = ConcurrentLinkedQueue<RawData>()

    // created on construction but never used
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Atomic because stopThread clears it from another thread while drainEncoder checks it before
     * every pass.
     */
    private val runningFlag by lazy {
        AtomicBoolean(false)
    }
    /**
     * One BufferInfo is reused for every output dequeue, so its values hold only until the next
     * dequeue.
     */
    private val bufferInfoHolder by lazy {
        MediaCodec.BufferInfo()
    }

    abstract fun onStart()

    abstract fun onStop()

    fun running() = runningFlag

    abstract fun transform(src: ByteArray): ByteArray?

    abstract fun onEncodedData(info: MediaCodec.BufferInfo, payload: ByteArray): Pair<StreamFormat, ByteArray>?
    abstract fun threadName(): String

    fun feedEncoder() {
        val cdc = codec ?: return
        if (rawQueue.isEmpty()) return
        // pull a buffer from queue
        val raw = rawQueue.poll()?.data ?: return
        // skip frames the subclass rejects; the transformed bytes are queued
        val data = transform(raw) ?: return
        // Waits up to 10 ms for a free input buffer; if none comes, the polled frame is dropped,
        // not requeued.
        val inputIndex = cdc.dequeueInputBuffer(10000)
        if (inputIndex >= 0) {
            val inputBuffer = cdc.getInputBuffer(inputIndex)
            inputBuffer?.clear()
            inputBuffer?.put(data)
            val frameTime = computeFrameTimeUs(data.size)
            cdc.queueInputBuffer(inputIndex, 0, data.size, frameTime, 0)
        }
    }

    /**
     * Presentation time in microseconds for an input of the given length.
     */
    abstract fun computeFrameTimeUs(inputLength: Int): Long

    fun drainEncoder() {
        // drain outputs and notify listeners until stopped
        val info = bufferInfo()
        while (running().get()) {
            try {
                feedEncoder()
                // drain output
                var outIndex = 0
                // Dequeues until the codec returns a negative index; a format change is also
                // negative, so that pass ends right after the listener is told.
                do {
                    val cdc = codec ?: break
                    if (cdc != null) {
                        outIndex = cdc.dequeueOutputBuffer(info, 10000)
                        if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            com.newrelic.agent.android.instrumentation.LogInstrumentation.i("AbstractProcessor", "addTracker is video = $isVideo")
                            listener?.addTracker(codec?.outputFormat, isVideo)
                        } else if (outIndex >= 0) {
                            try {
                                val outBuffer = cdc.getOutputBuffer(outIndex)
                                if (outBuffer != null) {

                                    // Limits the buffer to the bytes info describes, e.g. offset 0
                                    // and size 1200 give bytes 0 to 1199.
                                    outBuffer.position(info.offset)
                                    outBuffer.limit(info.offset + info.size)
                                    val encoded = ByteArray(info.size)
                                    outBuffer.get(encoded)
                                    listener?.writeData(outBuffer, info, isVideo)
                                    onEncodedData(info, encoded)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                // Runs even when a callback throws, so each output buffer goes
                                // back to the codec.
                                cdc.releaseOutputBuffer(outIndex, false)
                            }
                        }
                    }
                } while (outIndex >= 0)

            } catch (e: Exception) {
                // A failed pass is only logged; the loop continues while the flag stays set.
                LogInstrumentation.e("AbstractProcessor", "doEncodeData failed, video = $isVideo， err = ${e.localizedMessage}", e)
            }
        }

    }


    fun startThread() {
        handlerThread = HandlerThread(threadName()).apply {
            start()
        }
        handler = Handler(handlerThread!!.looper) { msg ->
            when (msg.what) {
                1 -> onStart()
                2 -> onStop()
            }
            true
        }
        handler?.obtainMessage(1)?.sendToTarget()
    }


    fun stopThread() {
        // 停止运行标志，触发循环退出
        runningFlag.set(false)
        // 发送停止消息
        handler?.obtainMessage(2)?.sendToTarget()
        // quitSafely still delivers messages already queued, including the stop message just
        // posted.
        handlerThread?.quitSafely()

        handlerThread = null
        handler = null
    }

    fun bufferInfo() = bufferInfoHolder
}
