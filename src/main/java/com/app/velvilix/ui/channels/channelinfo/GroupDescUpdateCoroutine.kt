/*
 * Shows the description from a description-update event on the channel info screen. The container
 * is hidden when the text is empty and shown otherwise, and the text is placed in the description
 * view either way.
 */
package com.app.velvilix.ui.channels.channelinfo

import androidx.core.view.isVisible
import com.app.velvilix.conversation.main.utils.StringUtils
import app.ui.binding.ChannelInfoBinding
import com.app.velvilix.conversation.main.calling.event.GroupDescUpdateEvent

class GroupDescUpdateCoroutine(
    private val event: GroupDescUpdateEvent,
    private val fragment: ChannelInfoFragment,
) {
    suspend operator fun invoke() {
        (this.fragment.viewDataBinding as ChannelInfoBinding).descriptionLayout.descriptionContainer.isVisible =
            !StringUtils.isEmpty(
                this.event.desc
            )
        (this.fragment.viewDataBinding as ChannelInfoBinding).descriptionLayout.tvDescription.text =
            this.event.desc
    }
}
