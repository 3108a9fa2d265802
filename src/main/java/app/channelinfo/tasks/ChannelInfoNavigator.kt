package app.channelinfo.tasks

import app.chat.admin.GroupInfoNavigator
import channel.ChannelDetails
import channel.Count

interface ChannelInfoNavigator : GroupInfoNavigator {
    /**
     * count and channelDetails come straight from the response result and may be null.
     */
    fun displayChannelInfo(
        count: Count?,
        currentUserRole: Int,
        channelDetails: ChannelDetails?,
    )
}
