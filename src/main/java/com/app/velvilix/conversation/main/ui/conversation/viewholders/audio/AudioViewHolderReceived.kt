/*
 * Binds a received audio message through the shared audio view holder and then hides the header
 * indicator. Received items therefore never show that indicator after binding, whatever the shared
 * bind set.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.audio

import android.view.View
import app.ui.binding.ItemVisualizerBinding
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ExpandedMessagesProvider

class AudioViewHolderReceived(
    private var audioReceivedBinding: ItemVisualizerBinding,
    event: (Events) -> Unit,
    expandedMessagesProvider: ExpandedMessagesProvider
) :
    AudioCommonViewHolder(
        audioReceivedBinding.root,
        event,
        expandedMessagesProvider
    ) {

    override fun bindItem(item: Message) {
        super.bindItem(item)
        // Runs after super.bindItem, so GONE is the last visibility set on the indicator here.
        audioReceivedBinding.header.indicator.setVisibility(View.GONE)
    }
}
