/*
 * Either handles an image-editor result for an ImageEditorFragment or passes stored media load
 * data to playback listeners, depending on which constructor built it. A non-null URI whose path
 * points at an existing file replaces the attachment's file, reloads the image and sends an
 * ImageCropped event; a null URI launches a message coroutine instead.
 */
package app.ui.callbacks2

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.ui.mediaview.editor.image.ImageEditorFragment
import com.app.velvilix.ui.mediaview.editor.MediaEditorViewModel
import java.io.File
import java.io.IOException
import app.imageeditor.ShowMessageLambda
import app.media5.MediaUtilsKt
import concurrency.CoroutineBuilders
import mediasource.LoadInfo
import mediasource.MediaLoadInfo
import playback.ListenerRegistry
import results.ResultCallback

class ImageEditorResultHandler : ListenerRegistry.Event<PlaybackAnalyticsListener>, ResultCallback<Uri?> {
    // Holds the fragment for result callbacks, or the media load data for listener events.
    val target: Any

    /**
     * Only mediaLoadInfo is kept; the event context, load info, error and cancel flag are dropped.
     */
    constructor(
        eventContext: PlaybackAnalyticsListener.EventContext,
        loadInfo: LoadInfo,
        mediaLoadInfo: MediaLoadInfo,
        error: IOException,
        wasCanceled: Boolean
    ) {
        this.target = mediaLoadInfo
    }

    constructor(target: ImageEditorFragment) {
        this.target = target
    }

    override fun onResult(uri: Uri?) {
        // Throws ClassCastException if this handler was built from load data rather than a
        // fragment.
        val fragment = this.target as ImageEditorFragment
        if (uri != null) {
            var path: String? = FileUtils.getPath(com.app.velvilix.conversation.main.services.XmppConnectionService.xmppConnectionServiceRef, uri)
            val path2: String? = FileUtils.getPath(fragment.context, fragment.attachment?.uri)
            if (path != null) {
                // An empty path counts as no path, which ends handling with the attachment
                // unchanged.
                if (path.isEmpty()) {
                    path = null
                }
                if (path != null) {
                    val attachment = fragment.attachment ?: return
                    val viewModelLazy = fragment.editorViewModel
                    val viewModel: MediaEditorViewModel = viewModelLazy.value as MediaEditorViewModel

                    // The index is read before the attachment's uri and path are rewritten below.
                    val index = viewModel.indexOfAttachment(attachment)
                    val file: File? = File(path).takeIf { it.exists() }
                    if (file != null) {
                        if (path2 != null) {
                            // The old file is deleted only if the attachment was already marked
                            // deletable; the flag is then set true, so the new file can be deleted
                            // on a later result.
                            var deletablePath: String? = path2.takeIf { attachment.isDeletable }
                            if (deletablePath != null) {
                                MediaUtilsKt.deleteFileIfExists(File(deletablePath))
                            }
                        }
                        fragment.attachment?.uri = Uri.fromFile(file)
                        fragment.attachment?.path = path
                        fragment.attachment?.isDeletable = true
                        fragment.loadImage(attachment)
                        val currentViewModel = viewModelLazy.value as MediaEditorViewModel
                        currentViewModel.sendEvent(MediaEditorViewModel.EditorEvent.ImageCropped(attachment, index))
                        return
                    }
                    // A path to a file that does not exist leaves the attachment untouched.
                    return
                }
                return
            }
            return
        }
        // viewLifecycleOwner throws IllegalStateException if the fragment currently has no view.
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        CoroutineBuilders.launch(viewLifecycleOwner.lifecycleScope, fragment.mainDispatcher, null, ShowMessageLambda(fragment, null), 2)
    }

    override fun invoke(listener: PlaybackAnalyticsListener) {
        // Fails with ClassCastException if this handler was built from a fragment.
        listener.onMediaLoadData(target as MediaLoadInfo)
    }
}
