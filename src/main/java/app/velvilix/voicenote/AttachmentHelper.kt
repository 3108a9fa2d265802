package app.velvilix.voicenote

import android.net.Uri
import androidx.lifecycle.MutableLiveData

/**
 * Attachment state of the chat screen that outlives a restart: the uri of the picture being taken
 * (saved with the screen's state and restored from it).
 */
class AttachmentHelper {
    val pendingImageUri = MutableLiveData<Uri?>()
}
