/*
 * Counts the members that appear active and reports the list size and that count to the view
 * model's navigator, if it is a GroupInfoView. Counting holds the list's monitor throughout.
 */
package app.channelinfo.tasks

import app.chat.admin.GroupInfoView
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

/**
 * Counts the members shown as active and passes that count, with the member count, to the navigator.
 */
class OnlineCountUpdater(
    private val fragment: ChannelInfoFragment,
    private val names: List<MucOptions.User>?,
) {
    fun update() {
        val conversation = fragment.channelInfoViewModel

        // When the "last_activity" preference is off, no member counts as active.
        val flag = fragment.preferences!!.getBoolean("last_activity", true)
        var onlineCount: Int
        var offlineCount = 0
        synchronized(names!!) {
            // An empty list leaves the navigator untouched instead of reporting zeros.
            if (names.isNotEmpty()) {
                names.forEach {
                    // Members without a contact are skipped
                    if (it.contact == null) return@forEach
                    if (!it.contact!!.isBlocked) {
                        onlineCount = if (flag && it.contact!!.lastseen > 0
                            && it.contact!!.presences.allOrNonSupport("urn:xmpp:idle:1")
                        ) {
                            if (it.contact!!.isActive) 1 else 0
                        } else {
                            0
                        }
                        // offlineCount sums the 1s: with one member lacking a contact, one blocked
                        // and one active passing both checks, it ends at 1 and (3, 1) is reported.
                        offlineCount += onlineCount
                    }
                }
                val navigator = conversation.navigator as GroupInfoView?
                if (navigator != null) {
                    val groupInfoView: GroupInfoView = navigator
                    groupInfoView.setParticipantAndOnlineUserCount(names.size, offlineCount)
                }
            }
        }
    }
}
