package broadcastinfo

import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Runs after the broadcast's history was cleared: closes the clearing dialog and the screen's
 * activity (as the channel info screen does after a clear).
 */
class ClearChatRunnable(
    private val fragment: BroadcastInfoFragment
) : Runnable {

    override fun run() {
        fragment.loadingHelper?.dialog?.dismiss()
        fragment.activity?.finish()
    }
}
