/*
 * One class serves as two activity-result callbacks and as an IO supplier; kind and the interface
 * method called select the role. Kind 0 handles a list of picked content URIs for the gallery
 * directory fragment, and any other kind handles the media editor's ActivityResult. The target's
 * runtime type must match the role, since each path casts it directly and a mismatch throws
 * ClassCastException.
 */
package app.ui.gallery

import android.app.Activity
import android.net.Uri
import android.os.Build

import androidx.lifecycle.coroutineScope

import com.app.velvilix.base.ConversationStickerEmojiCommonFragment
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.gallery.ui.directory.GalleryDirectoryFragment

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.gallery2.MediaFetchRequest

import kotlinx.coroutines.launch

import app.gallery.GalleryStore

import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.input.UncheckedFilterReader

class DispatchingCallback(
    private val target: Any,
    private val kind: Int,
) : ActivityResultCallback<Any?>, IOSupplier<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val uris = result as List<Uri>
                val fragment = target as GalleryDirectoryFragment
                // Each picked URI gets a persistable permission with mode flag 1. An empty list
                // takes none, but still marks media changed and requests a fetch.
                for (uri in uris) {
                    fragment.requireContext().getContentResolver().takePersistableUriPermission(uri, 1)
                }
                GalleryStore.mediaChanged = true
                // send runs in a coroutine on the fragment lifecycle's scope, after
                // GalleryStore.mediaChanged has already been set synchronously.
                fragment.lifecycle.coroutineScope.launch {
                    fragment.directoryViewModel.events.send(MediaFetchRequest.FetchAllGalleryMedia)
                }
            }
            else -> {
                // The media editor's result: its attachments go to the fragment when it finished OK.
                val fragment = target as ConversationStickerEmojiCommonFragment
                val activityResult = result as ActivityResult
                // A result code other than RESULT_OK, missing data or a missing extra leaves
                // attachments null, so the fragment is not called.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val attachments = activityResult.data?.let { data ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableArrayListExtra("ATTACHMENTS_TO_PREVIEW", Attachment::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            data.getParcelableArrayListExtra<Attachment>("ATTACHMENTS_TO_PREVIEW")
                        }
                    }
                    attachments?.let { fragment.onMediaEditorActivityResultReceived(it) }
                }
            }
        }
    }

    /**
     * Casts target to UncheckedFilterReader and returns its ready() result. Any other target type
     * throws.
     */
    override fun get(): Any? = (target as UncheckedFilterReader).ready()
}
