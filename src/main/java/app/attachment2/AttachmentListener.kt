package app.attachment2

import android.net.Uri

/**
 * Listener interface for attachment callbacks
 */
interface AttachmentListener {

    /** Called when progress of attachment loading changes */
    fun onProgressChanged(progress: Int)

    /** Called with the URI of the loaded attachment */
    fun onUriSelected(uri: Uri?)

    /** Called when loading ends without a result */
    fun onCancelled()
}
