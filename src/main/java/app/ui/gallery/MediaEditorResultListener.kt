/*
 * Takes a gallery pick result, turns its data into GALLERY attachments, merges any items already
 * selected in the directory view model, and opens the media editor through the fragment's
 * mediaEditorLauncher. The IOFunction side casts the same target to UncheckedFilterReader and
 * forwards to UncheckedFilterReader.p, so the expected target type depends on which method is
 * called.
 */
package app.ui.gallery

import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.gallery.ui.directory.GalleryDirectoryFragment
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import app.media5.launchMediaEditorWithDefaults

import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.input.UncheckedFilterReader

class MediaEditorResultListener(
    private val target: Any,
) : ActivityResultCallback<ActivityResult>, IOFunction<Long, Any?> {

    override fun apply(value: Long): Any? = UncheckedFilterReader.p(target as UncheckedFilterReader, value)

    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as GalleryDirectoryFragment
        // No data, or a null extraction result, ends the callback without launching the editor.
        val data = result.data ?: return
        val directories = Attachment.extractAttachments(fragment.requireContext(), data, Attachment.Type.GALLERY) ?: return

        // Earlier selections are appended after the new attachments and then cleared, so the next
        // pick starts empty. Swapping the two calls would drop them.
        if (!fragment.getDirectoryViewModel().selectedItems.isEmpty()) {
            directories.addAll(fragment.getDirectoryViewModel().selectedItems)
            fragment.getDirectoryViewModel().selectedItems.clear()
        }

        launchMediaEditorWithDefaults(
            fragment.requireContext(),
            fragment.mediaEditorLauncher,
            directories,
            MediaEditorActivity.MediaSource.GALLERY,
            fragment.isBot,
            96
        )
    }
}
