package app.gallery

import android.app.Application
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper

/**
 * The gallery's media data: the media source it reads and the application whose content resolver
 * the picker registers [observer] on. A MediaStore change, like a newly granted folder, marks the
 * media as changed so the next fetch reloads it.
 */
class GalleryStore(val source: GalleryMediaSource, val application: Application) {

    val observer: ContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            mediaChanged = true
        }
    }

    companion object {
        /** Set when the device's media changed since the gallery last loaded it. */
        @JvmStatic
        var mediaChanged: Boolean = false
    }
}
