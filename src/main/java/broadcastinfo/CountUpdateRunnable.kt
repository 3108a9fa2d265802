package broadcastinfo

import com.app.velvilix.ui.chat.fragments.broadcast.detail.BroadcastInfoFragment

/**
 * Shows a new participant count on the broadcast info screen. The count is drawn by the member
 * list's count row, so the list is redrawn.
 */
class CountUpdateRunnable(
    private val fragment: BroadcastInfoFragment,
    private val participantCount: Int
) : Runnable {

    override fun run() {
        fragment.sharedAdapter.notifyDataSetChanged()
    }
}
