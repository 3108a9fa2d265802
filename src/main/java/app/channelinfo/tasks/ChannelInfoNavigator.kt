/*
 * Adds the callback the channel view model uses to show fetched channel info.
 */
package app.channelinfo.tasks

import app.chat.admin.GroupInfoView
import channel.ChannelDetails
import channel.Count

interface ChannelInfoNavigator : GroupInfoView {
    fun displayChannelInfo(
        count: Count?,
        currentUserRole: Int,
        channelDetails: ChannelDetails?,
    )
}
