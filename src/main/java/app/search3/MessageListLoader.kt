package app.search3

import app.gallery.GalleryStore
import media.Media2
import storage.media.MediaCache
import app.gallery.state.MediaListState

class MessageListLoader(val store: GalleryStore) {
    fun loadMessages(path: String): MediaListState.Loaded {
        // With no cache the folder is treated as empty; with a cache, a path missing from entriesByKey
        // throws.
        val cache = store.source.cache as MediaCache?
        val list = if (cache != null) cache.entriesByKey[path]!! else emptyList()
        // Each entry is copied into a new Media2 that carries over the selected flag.
        val mapped = list.map { source ->
            Media2(source.mediaId, source.name, source.path, source.parentPath,
                source.modified, source.taken, source.size, source.type,
                source.videoDuration).apply { selected = source.selected }
        }
        return MediaListState.Loaded(mapped)
    }
}
