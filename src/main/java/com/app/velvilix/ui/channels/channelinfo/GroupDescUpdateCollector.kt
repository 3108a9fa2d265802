/*
 * Applies a group-description event only when its JID matches the open conversation's bare JID,
 * then switches to the fragment's main dispatcher to run GroupDescUpdateCoroutine there.
 */
package com.app.velvilix.ui.channels.channelinfo

import com.app.velvilix.conversation.main.calling.event.GroupDescUpdateEvent
import kotlinx.coroutines.withContext

class GroupDescUpdateCollector(
    private val event: GroupDescUpdateEvent?,
    private val fragment: ChannelInfoFragment
) {
    suspend operator fun invoke() {
        // The event JID must equal the bare JID's text exactly, so the resource part of the
        // conversation JID is ignored.
        if (event?.jid == fragment.conversation?.jid?.asBareJid().toString()) {
            withContext(fragment.mainDispatcher) {
                GroupDescUpdateCoroutine(event, fragment).invoke()
            }
        }
    }
}
