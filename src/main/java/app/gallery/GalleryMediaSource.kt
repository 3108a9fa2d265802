package app.gallery

import android.app.Application
import storage.media.MediaCache

/**
 * The device media the gallery reads; [cache] holds the media indexed by folder once loaded, and
 * is null until then.
 */
class GalleryMediaSource(val application: Application) {
    var cache: MediaCache? = null
}
