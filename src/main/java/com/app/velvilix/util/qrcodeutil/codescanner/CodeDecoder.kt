/*
 * Decodes camera preview frames on a background thread with a ZXing reader that is limited to the
 * given formats. A producer hands frames over through pendingFrame and lock, and any result goes
 * to resultCallback. Every state change goes through setState, which checks the scanner's scan
 * mode to decide whether a result is delivered.
 */
package com.app.velvilix.util.qrcodeutil.codescanner

import android.os.Process
import com.google.zxing.MultiFormatReader as BarcodeReader
import com.google.zxing.DecodeHintType as DecodeHintKey
import com.google.zxing.Result as DecodeResult
import camera.PreviewFrameProcessor
import camera.ScanMode
import com.google.zxing.ReaderException
import java.util.EnumMap

class CodeDecoder(
    scannerProcessor: CodeScanner.DecoderStateListener,
    formats: List<*>,
    resultCallback: DecodeCallback?
) {

    /**
     * The decode thread reads and clears this inside synchronized(lock). It is volatile because it
     * is also cleared outside the lock after a result.
     */
    @Volatile @JvmField var pendingFrame: PreviewFrameProcessor? = null
    /**
     * The decode thread waits on this monitor while no frame is pending, so a producer must notify
     * it after setting pendingFrame.
     */
    @JvmField val lock = java.lang.Object()
    @JvmField val reader = BarcodeReader()

    @JvmField val decodeThread: DecodeThread = DecodeThread()

    @Volatile @JvmField var resultCallback: DecodeCallback?
    @JvmField val owner: CodeScanner.DecoderStateListener
    @Volatile @JvmField var state: DecoderState

    init {
        val hints = EnumMap<DecodeHintKey, Any>(DecodeHintKey::class.java)
        hints[DecodeHintKey.POSSIBLE_FORMATS] = formats
        reader.setHints(hints)
        this.resultCallback = resultCallback
        owner = scannerProcessor
        state = DecoderState.INITIALIZED
    }

    inner class DecodeThread : Thread("cs-decoder") {
        override fun run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            while (true) {
                setState(this@CodeDecoder, DecoderState.IDLE)
                val result: DecodeResult? = try {
                    var frame: PreviewFrameProcessor? = null
                    // Wait until a frame is offered, then take it.
                    while (frame == null) {
                        frame = synchronized(lock) {
                            val next = pendingFrame
                            if (next == null) {
                                try {
                                    // A wake-up with no frame yields null, so the outer loop waits
                                    // again. An interrupt stops the decoder and is the only way
                                    // the thread ends.
                                    lock.wait()
                                } catch (e: InterruptedException) {
                                    setState(this@CodeDecoder, DecoderState.STOPPED)
                                    return
                                }
                            } else {
                                pendingFrame = null
                            }
                            next
                        }
                    }
                    setState(this@CodeDecoder, DecoderState.DECODING)
                    frame.decode(reader)
                } catch (e: ReaderException) {
                    // No code was found in the frame, so the thread goes back to IDLE and waits
                    // for the next frame.
                    continue
                }
                if (result != null) {
                    pendingFrame = null
                    if (setState(this@CodeDecoder, DecoderState.DECODED)) {
                        // The callback is read once into a local, so if another thread clears it
                        // between the check and the call, null is never invoked.
                        val callback = resultCallback
                        if (callback != null) {
                            callback.onDecoded(result)
                        }
                    }
                }
            }
        }
    }

    enum class DecoderState {
        INITIALIZED,
        IDLE,
        DECODING,
        DECODED,
        STOPPED
    }

    companion object {
        /**
         * Stores the new state; returns false when a decoded result should not be delivered.
         */
        @JvmStatic
        fun setState(decoder: CodeDecoder, state: DecoderState): Boolean {
            decoder.state = state
            val listener = decoder.owner
            var proceed = true
            if (state == DecoderState.DECODED) {
                val mode = listener.scanner.scanMode
                // In PREVIEW mode this returns false. In SINGLE mode it marks the scan done, posts
                // singleScanTask to the scanner's handler and returns true. Any other mode returns
                // true.
                if (mode == ScanMode.PREVIEW) {
                    proceed = false
                } else if (mode == ScanMode.SINGLE) {
                    listener.scanner.singleScanDone = true
                    val scanner = listener.scanner
                    scanner.handler.post(scanner.singleScanTask)
                }
            }
            return proceed
        }
    }
}
