package broadcastinfo

import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Shows the broadcast's new subject on the info screen once the server accepted it.
 */
class SubjectUpdateRunnable(
    private val fragment: BroadcastInfoFragment,
    private val subject: String
) : Runnable {

    override fun run() {
        fragment.viewDataBinding.subjectText.text = subject
    }
}
