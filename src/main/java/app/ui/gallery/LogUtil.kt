package app.ui.gallery

import app.log.Logger2

/**
 * Error log of the gallery screens: the message and its detail go to the error log under the tag.
 */
object LogUtil {
    fun logError(message: String, detail: String?, tag: String) {
        Logger2.error(tag, if (detail == null) message else "$message: $detail")
    }
}
