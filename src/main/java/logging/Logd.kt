package logging

import android.util.Log

/**
 * Writes a debug line to the platform log under the given tag.
 */
fun logd(tag: String, message: String) {
    Log.d(tag, message)
}
