package app.ui.gallery

import android.net.Uri

import androidx.lifecycle.coroutineScope

import com.app.velvilix.base.ConversationStickerEmojiCommonFragment
import com.app.velvilix.ui.gallery.ui.directory.GalleryDirectoryFragment

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import galleryevent.GalleryEvent

import kotlinx.coroutines.launch

import app.gallery.GalleryStore

import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.input.UncheckedFilterReader

/**
 * kind picks the behaviour: 0 handles picked gallery URIs, and any other value forwards to the
 * media editor handler.
 */
class DispatchingCallback(
    private val target: Any,
    private val kind: Int,
) : ActivityResultCallback<Any?>, IOSupplier<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // The unchecked casts assume the target and result types match the kind given at
                // construction.
                val uris = result as List<Uri>
                val fragment = target as GalleryDirectoryFragment
                for (uri in uris) {
                    // Mode 1 is the read grant, so the read access lasts across restarts.
                    fragment.requireContext().getContentResolver().takePersistableUriPermission(uri, 1)
                }
                // The shared flag is set before the reload event so observers see the changed
                // state.
                GalleryStore.mediaChanged = true
                // The send call suspends, so it runs in a lifecycle coroutine tied to the
                // fragment.
                fragment.lifecycle.coroutineScope.launch {
                    fragment.getDirectoryViewModel().events.send(GalleryEvent.FetchAllGalleryMedia)
                }
            }
            else -> ConversationStickerEmojiCommonFragment.onMediaEditorResult(target as ConversationStickerEmojiCommonFragment, result as ActivityResult)
        }
    }

    override fun get(): Any? = UncheckedFilterReader.e(target as UncheckedFilterReader)
}
