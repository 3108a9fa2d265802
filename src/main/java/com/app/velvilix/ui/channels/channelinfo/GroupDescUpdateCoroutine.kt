package com.app.velvilix.ui.channels.channelinfo

import androidx.core.view.isVisible
import strings.StringUtils3
import com.app.velvilix.databinding.FragmentChannelInfoExpandBinding
import com.app.velvilix.conversation.main.calling.event.GroupDescUpdateEvent

/**
 * Shows the description section only when the event's text is non-empty, then sets that text.
 */
class GroupDescUpdateCoroutine(
    private val event: GroupDescUpdateEvent,
    private val fragment: ChannelInfoFragment,
) {
    suspend operator fun invoke() {
        (this.fragment.viewDataBinding as FragmentChannelInfoExpandBinding).descriptionContent.contentLayout.isVisible =
            !StringUtils3.isEmpty(
                this.event.desc
            )
        (this.fragment.viewDataBinding as FragmentChannelInfoExpandBinding).descriptionContent.textView.text =
            this.event.desc
    }
}
