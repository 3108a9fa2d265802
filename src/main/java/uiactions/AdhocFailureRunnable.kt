package uiactions

import app.ui.binding.EditorScreenBinding
import com.app.velvilix.ui.channels.createchannel.CreateChannelFragment

/**
 * The channel could not be created: the progress dialog goes away and the create button, which
 * was disabled on the tap, can be used again.
 */
class AdhocFailureRunnable(
    private val fragment: CreateChannelFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        fragment.progressDialogHolder.dialog?.dismiss()
        (fragment.viewDataBinding as EditorScreenBinding).fab.isEnabled = true
    }
}
