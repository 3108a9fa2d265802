package com.app.velvilix.conversation.main.ui.conversation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.util.AttributeSet
import java.io.File
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Seek bar of a voice message that shows the recording's loudness as vertical bars in place of the
 * track: bars left of the progress take the played colour, the others the unplayed colour, and a
 * thin centre line runs under them in the two line colours. The bars of a file are read off the
 * main thread; until then, and for messages without a file, the default pattern is shown.
 */
class PlayerVisualizerSeekbar : Hilt_PlayerVisualizerSeekbar {

    lateinit var ioDispatcher: CoroutineDispatcher

    lateinit var mainDispatcher: CoroutineDispatcher

    /** Relative loudness of each bar, 0..100. */
    private var bars: IntArray = defaultBars

    private var loadJob: Job? = null
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var playedColor = Color.DKGRAY
    private var unPlayedColor = Color.LTGRAY
    private var linePlayedColor = Color.DKGRAY
    private var lineUnPlayedColor = Color.LTGRAY

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // The bars replace the track; the thumb is still drawn by the seek bar.
        progressDrawable = ColorDrawable(Color.TRANSPARENT)
        linePaint.strokeWidth = resources.displayMetrics.density
    }

    fun setPlayedStateColor(color: Int) {
        playedColor = color
        invalidate()
    }

    fun setUnPlayedStateColor(color: Int) {
        unPlayedColor = color
        invalidate()
    }

    fun setHorizontalLinePlayedColor(color: Int) {
        linePlayedColor = color
        invalidate()
    }

    fun setHorizontalLineUnPlayedColor(color: Int) {
        lineUnPlayedColor = color
        invalidate()
    }

    /** Shows the default pattern and drops a file read still running. */
    fun loadDefaultVisualizer() {
        loadJob?.cancel()
        bars = defaultBars
        invalidate()
    }

    /**
     * Shows the default pattern at once, then the bars read from [file]. A file that cannot be
     * decoded keeps the default pattern.
     */
    fun updateVisualizer(file: File) {
        loadDefaultVisualizer()
        if (!file.exists()) return
        loadJob = CoroutineScope(mainDispatcher).launch {
            val read = withContext(ioDispatcher) { readBars(file, BAR_COUNT) }
            if (read != null) {
                bars = read
                invalidate()
            }
        }
    }

    override fun onDetachedFromWindow() {
        loadJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        if (right > left && bottom > top) {
            val centerY = (top + bottom) / 2
            val playedX = left + (right - left) * (if (max > 0) progress.toFloat() / max else 0f)
            linePaint.color = linePlayedColor
            canvas.drawLine(left, centerY, playedX, centerY, linePaint)
            linePaint.color = lineUnPlayedColor
            canvas.drawLine(playedX, centerY, right, centerY, linePaint)

            val step = (right - left) / bars.size
            val barWidth = step * 0.6f
            val halfHeight = (bottom - top) / 2
            for (i in bars.indices) {
                val x = left + i * step
                // A silent bar still shows as a short stroke.
                val h = max(halfHeight * bars[i] / 100f, barWidth / 2)
                barPaint.color = if (x + barWidth <= playedX) playedColor else unPlayedColor
                canvas.drawRect(x, centerY - h, x + barWidth, centerY + h, barPaint)
            }
        }
        super.onDraw(canvas)
    }

    companion object {
        private const val BAR_COUNT = 40

        private val defaultBars: IntArray by lazy(LeanFlowFunction(0) as () -> IntArray)

        /** The pattern shown before (or without) a file: a gentle wave. */
        @JvmStatic
        fun createDefault(): IntArray = IntArray(BAR_COUNT) { 25 + (20 * kotlin.math.sin(it * 0.6)).toInt() }

        /**
         * Decodes the first audio track of [file] to 16-bit PCM and returns the peak of each of
         * [count] equal slices, scaled to 0..100 against the loudest slice; null when the file has
         * no audio track or cannot be decoded.
         */
        private fun readBars(file: File, count: Int): IntArray? {
            val extractor = MediaExtractor()
            var codec: MediaCodec? = null
            try {
                extractor.setDataSource(file.absolutePath)
                val track = (0 until extractor.trackCount).firstOrNull {
                    extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
                } ?: return null
                val format = extractor.getTrackFormat(track)
                extractor.selectTrack(track)
                val durationUs = if (format.containsKey(MediaFormat.KEY_DURATION)) format.getLong(MediaFormat.KEY_DURATION) else 0L
                if (durationUs <= 0) return null
                codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
                codec.configure(format, null, null, 0)
                codec.start()
                val peaks = IntArray(count)
                val info = MediaCodec.BufferInfo()
                var inputDone = false
                var outputDone = false
                while (!outputDone) {
                    if (!inputDone) {
                        val inIndex = codec.dequeueInputBuffer(10_000)
                        if (inIndex >= 0) {
                            val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                            if (size < 0) {
                                codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }
                    val outIndex = codec.dequeueOutputBuffer(info, 10_000)
                    if (outIndex >= 0) {
                        val slice = ((info.presentationTimeUs * count) / durationUs).toInt().coerceIn(0, count - 1)
                        val samples = codec.getOutputBuffer(outIndex)!!.order(ByteOrder.nativeOrder()).asShortBuffer()
                        while (samples.hasRemaining()) {
                            val v = abs(samples.get().toInt())
                            if (v > peaks[slice]) peaks[slice] = v
                        }
                        codec.releaseOutputBuffer(outIndex, false)
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) outputDone = true
                    }
                }
                val loudest = peaks.maxOrNull()?.takeIf { it > 0 } ?: return null
                return IntArray(count) { peaks[it] * 100 / loudest }
            } catch (e: Exception) {
                return null
            } finally {
                codec?.let {
                    try {
                        it.stop()
                    } catch (ignored: IllegalStateException) {
                    }
                    it.release()
                }
                extractor.release()
            }
        }
    }
}
