/*
 * Converts the video track of a source file into an MPEG-4 output, routing decoded frames through
 * a watermark renderer's surface into an encoder. transcode builds the extractor, renderer,
 * encoder, decoder and muxer in that order, then returns whatever MediaUtils.transcodeFrames
 * reports. A missing video track or any exception yields false. The finally block passes every
 * object created so far to releaseAll.
 */
package app.transcode

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import app.ui.lambda.MultiTypeActionLambda
import com.newrelic.agent.android.instrumentation.Instrumented
import app.ui.gallery.LogUtil

@Instrumented
class TranscodeTask(
    private val sourcePath: String,
    private val label: String,
    private val outputPath: String,
    private val settings: MultiTypeActionLambda
) {

    suspend fun transcode(): Boolean {
        val extractor = MediaExtractor()
        var decoder: MediaCodec? = null
        var encoder: MediaCodec? = null
        var muxer: MediaMuxer? = null
        var watermark: WatermarkRenderer? = null

        try {
            extractor.setDataSource(sourcePath)
            val (trackIndex, startUs, endUs) = MediaUtils.findVideoTrack(extractor)
            // A track index of -1 means no video track was found; the finally block still releases
            // the extractor.
            if (trackIndex == -1) return false

            val sourceFormat = extractor.getTrackFormat(trackIndex)
            val outputFormat = MediaUtils.buildOutputFormat(sourceFormat)

            watermark = WatermarkRenderer(
                sourceFormat.getInteger(MediaFormat.KEY_WIDTH),
                sourceFormat.getInteger(MediaFormat.KEY_HEIGHT),
                label
            ).apply {
                initGl()
                val rotation = MediaUtils.getOptionalInteger(sourceFormat, MediaFormat.KEY_ROTATION)
                // Only 90 and 270 degrees count as rotated; a missing rotation key leaves the flag
                // false.
                rotated = rotation == 90 || rotation == 270
            }

            encoder = MediaUtils.createEncoder(outputFormat)
            // The encoder's input surface is created before start and handed to the renderer,
            // which draws the watermarked frames into it.
            watermark.setEncoderSurface(encoder.createInputSurface())
            encoder.start()

            // Keep the decoder reachable for cleanup before it is started
            decoder = MediaCodec.createDecoderByType(sourceFormat.getString(MediaFormat.KEY_MIME)!!)
            // Decoding to the renderer's surface sends frames to GL instead of returning them as
            // output buffers.
            decoder.configure(sourceFormat, watermark.surface, null, 0)
            decoder.start()

            extractor.selectTrack(trackIndex)
            muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            MediaUtils.getOptionalInteger(sourceFormat, MediaFormat.KEY_ROTATION)?.let {
                // The source rotation is passed to the muxer as an orientation hint.
                muxer.setOrientationHint(it)
            }

            return MediaUtils.transcodeFrames(
                extractor,
                decoder,
                encoder,
                watermark,
                muxer,
                startUs,
                endUs,
                sourcePath,
                settings
            )

        } catch (e: Exception) {
            // Failures collapse to false without logging here.
            return false
        } finally {
            releaseAll(
                extractor,
                decoder,
                encoder,
                muxer,
                watermark
            )
        }
    }

    private fun releaseAll(
        extractor: MediaExtractor,
        decoder: MediaCodec?,
        encoder: MediaCodec?,
        muxer: MediaMuxer?,
        watermark: WatermarkRenderer?
    ) {

        // Each step catches and logs its own exception, so one failing release does not skip the
        // later ones.
        fun safely(block: () -> Unit) {
            try {
                block()
            } catch (e: Exception) {
                LogUtil.log("Exception triggered ", e.message, "Error")
            }
        }

        safely { extractor.release() }
        safely { decoder?.stop(); decoder?.release() }
        safely { encoder?.stop(); encoder?.release() }
        // Stop and release are kept apart so the muxer is still released when stop throws.
        safely { muxer?.stop() }
        safely { muxer?.release() }
        safely { watermark?.release() }

    }
}
