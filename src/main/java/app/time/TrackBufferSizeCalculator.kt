package app.time

import android.media.MediaFormat

/**
 * The buffer a track's samples need: the format's maximum input size, or 0 when it names none.
 */
object TrackBufferSizeCalculator {
    @JvmStatic
    fun calculate(format: MediaFormat): Int =
        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 0
}
