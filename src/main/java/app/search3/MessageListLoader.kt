package app.search3

import android.content.ContentUris
import android.provider.MediaStore
import app.gallery.GalleryStore
import media.Media
import storage.media.MediaCache
import storage.media.MediaScanCallback
import storage.media.PermissionScanCallback
import app.gallery.state.MediaListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class MessageListLoader(val store: GalleryStore) {
    fun loadMessages(path: String): MediaListState.Loaded {
        // With no cache the folder is treated as empty; with a cache, a path missing from entriesByKey
        // is treated as empty too.
        val cache = store.source.cache as MediaCache?
        val list = if (cache != null) cache.entriesByKey[path] ?: emptyList() else emptyList()
        // Each entry is copied into a new Media that carries over the selected flag.
        val mapped = list.map { source ->
            Media(source.mediaId, source.name, source.path, source.parentPath,
                source.modified, source.taken, source.size, source.type,
                source.videoDuration).apply { selected = source.selected }
        }
        return MediaListState.Loaded(mapped)
    }

    /**
     * Reads the device's images and videos, then the files of the locations the user granted, into
     * a new MediaCache for the gallery; with [cacheEnabled] a loaded cache is kept while no media
     * changed. The state becomes Loaded (no folder open yet) once the cache is ready.
     */
    fun loadAllMedia(state: MutableStateFlow<MediaListState>, cacheEnabled: Boolean, scope: CoroutineScope) {
        val source = store.source
        if (!cacheEnabled || source.cache == null || GalleryStore.mediaChanged) {
            val cache = MediaCache(source.application)
            val resolver = source.application.contentResolver
            val filesUri = MediaStore.Files.getContentUri("external")
            // Oldest first: the cache puts each row at the head of its lists, so they end newest first.
            resolver.query(
                filesUri, null,
                "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)",
                arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()),
                "${MediaStore.MediaColumns.DATE_MODIFIED} ASC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                    MediaScanCallback(cache, false, ContentUris.withAppendedId(filesUri, id))(cursor)
                }
            }
            for (permission in resolver.persistedUriPermissions) {
                resolver.query(permission.uri, null, null, null, null)?.use { cursor ->
                    while (cursor.moveToNext()) PermissionScanCallback(cache, false, permission)(cursor)
                }
            }
            source.cache = cache
            GalleryStore.mediaChanged = false
        }
        state.value = MediaListState.Loaded(null)
    }
}
