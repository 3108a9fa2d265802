/*
 * Applies a group-name event to the fragment's subject view when its JID matches the open
 * conversation's bare JID. The UI action runs on the fragment's main dispatcher.
 */
package com.app.velvilix.ui.channels.channelinfo

import com.app.velvilix.conversation.main.calling.event.GroupNameUpdateEvent
import kotlinx.coroutines.withContext

class GroupNameUpdateCollector(
    private val event: GroupNameUpdateEvent?,
    private val fragment: ChannelInfoFragment
) {
    suspend operator fun invoke() {
        // A null event is rejected before the JID check, which lets the event be passed on below
        // as non-null.
        if (event != null && event.jid == fragment.conversation?.jid?.asBareJid()?.toString()) {
            withContext(fragment.mainDispatcher) {
                GroupNameUiUpdateAction(event, fragment).invoke()
            }
        }
    }
}
