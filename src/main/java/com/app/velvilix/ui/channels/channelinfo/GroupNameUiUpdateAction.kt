/*
 * Writes the event's group name into the channel subject view of the fragment's binding.
 */
package com.app.velvilix.ui.channels.channelinfo

import app.ui.binding.ChannelInfoBinding
import com.app.velvilix.conversation.main.calling.event.GroupNameUpdateEvent

class GroupNameUiUpdateAction(
    private val event: GroupNameUpdateEvent,
    private val fragment: ChannelInfoFragment
) {
    /**
     * This touches a view, so it must run on the main thread; the cast throws if the binding is
     * not a ChannelInfoBinding.
     */
    fun invoke() {
        (fragment.viewDataBinding as ChannelInfoBinding)
            .tvChannelSubject
            .setText(event.groupName)
    }
}
