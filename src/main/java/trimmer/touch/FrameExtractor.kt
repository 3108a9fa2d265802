/*
 * Builds the thumbnail strip for the trimmer timeline by sampling frames from the video. It opens
 * the video with MediaMetadataRetriever and splits the duration into as many even steps as square
 * frames fit across viewWidth. At each step it takes the nearest sync frame, scales it to
 * frameSize and stores it by index. The retriever is released once the loop ends or fails, and the
 * finished map is handed to the timeline on the main dispatcher.
 */
package trimmer.touch

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.LongSparseArray
import app.log.Logger2
import app.util4.simpleTagName
import app.media5.ClickBinder
import com.app.velvilix.ui.mediaview.editor.trimmer.view.TimeLineView
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FrameExtractor(
    private val timeLine: TimeLineView,
    private val viewWidth: Int
) {

    suspend fun extractFrames(scope: CoroutineScope) {
        try {
            val frames = LongSparseArray<Bitmap>()
            val mediaMetadataRetriever = MediaMetadataRetriever()
            try {
                try {
                    mediaMetadataRetriever.setDataSource(
                        timeLine.context,
                        timeLine.videoUri
                    )
                } catch (e: RuntimeException) {
                    e.localizedMessage?.let {
                        Logger2.log(
                            scope.simpleTagName(),
                            it
                        )
                    }
                }

                // The duration metadata is in milliseconds while getFrameAtTime takes
                // microseconds, hence the factor 1000. Missing metadata counts as 0, so every
                // frame is then taken at time 0.
                val duration = ((mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION
                ) ?: "0").toLong() * 1000L)

                val frameSize = timeLine.frameSize
                // For example, viewWidth 1000 and frameSize 120 give ceil(8.33) = 9 frames, and an
                // 18-second video (18,000,000 µs) then gives an interval of 2,000,000 µs.
                val frameCount = ceil(viewWidth.toFloat() / frameSize).toInt()
                val interval = duration / frameCount

                for (index in 0 until frameCount) {
                    val timeUs = index.toLong() * interval
                    // A timestamp that yields no frame leaves its index absent from the map.
                    var scaledFrame = mediaMetadataRetriever
                        .getFrameAtTime(
                            timeUs,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                        ) ?: continue

                    // On failure the last successfully produced bitmap is kept
                    try {
                        scaledFrame = Bitmap.createScaledBitmap(
                            scaledFrame,
                            frameSize,
                            frameSize,
                            false
                        )

                        scaledFrame = Bitmap.createBitmap(
                            scaledFrame,
                            0,
                            0,
                            scaledFrame.width,
                            scaledFrame.height
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    frames.put(index.toLong(), scaledFrame)
                }
            } finally {
                mediaMetadataRetriever.release()
            }

            ClickBinder.getOrCreateAttachListener(timeLine).launch(Dispatchers.Main) {
                timeLine.frames = frames
                timeLine.invalidate()
            }
        } catch (t: Throwable) {
            // Any throwable, including the Long division by zero that a frameCount of 0 causes,
            // goes to the thread's default uncaught handler instead of escaping the coroutine.
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), t)
        }
    }
}
