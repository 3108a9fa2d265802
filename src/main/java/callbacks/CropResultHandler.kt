package callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.activityViewModels
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.ui.mediaview.editor.MediaEditorViewModel
import com.app.velvilix.ui.mediaview.editor.image.ImageEditorFragment
import java.io.File

/**
 * Receives the cropped image of [fragment]'s attachment: the attachment then points at the
 * cropped file (a deletable copy; the previous copy is removed if it was one), the page reloads
 * it and the editor is told through [MediaEditorViewModel.Event.ImageCropped]. A null uri
 * (cancelled or failed crop) leaves the attachment as it was.
 */
class CropResultHandler(private val fragment: ImageEditorFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        uri ?: return
        val attachment = fragment.attachment ?: return
        val path = FileUtils.getPath(fragment.requireContext(), uri)?.takeIf { it.isNotEmpty() } ?: return
        val file = File(path).takeIf { it.exists() } ?: return
        val viewModel = fragment.editorViewModel
        val index = viewModel.indexOfAttachment(attachment)
        if (attachment.isDeletable) {
            FileUtils.getPath(fragment.requireContext(), attachment.uri)?.let { old ->
                if (old != path) File(old).delete()
            }
        }
        attachment.uri = Uri.fromFile(file)
        attachment.path = path
        attachment.isDeletable = true
        fragment.loadImage(attachment)
        viewModel.sendEvent(MediaEditorViewModel.Event.ImageCropped(index, attachment))
    }
}
