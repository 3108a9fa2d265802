package app.gallery.ui2

import android.net.Uri
import android.view.View
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.gallery.ui.directorydetail.GalleryDirectoryDetailFragment
import java.io.File

// Opens the media editor with every selected item of the directory.
val GalleryDirectoryDetailFragment.GalleryMediaSelectionLambda: (View) -> Unit
    get() = {
            val selectedUris = adapter.getItems().filter { it.selected }.map { Uri.fromFile(File(it.path ?: "")) }
            val attachments = Attachment.of(requireContext(), ArrayList<Uri>().apply { addAll(selectedUris) })
            navigateToMediaEditor(attachments)
        }
