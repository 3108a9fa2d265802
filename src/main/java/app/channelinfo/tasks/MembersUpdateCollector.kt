/*
 * Keeps only member-list updates whose first element equals the shown conversation's bare JID,
 * then recounts online members on the IO dispatcher within the fragment's lifecycle scope.
 */
package app.channelinfo.tasks

import android.util.Pair
import com.app.velvilix.conversation.main.entities.MucOptions
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.lifecycleScope

/** Recounts the members when an update belongs to the shown conversation. */
class MembersUpdateCollector(private val fragment: ChannelInfoFragment) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        // Only the List type is checked at runtime; element types are not.
        @Suppress("UNCHECKED_CAST")
        val new = value.second as List<MucOptions.User>?
        if (value.first != fragment.conversation?.jid?.asBareJid()) return
        val collector = fragment
        collector.lifecycleScope.launch(Dispatchers.IO) {
            OnlineCountUpdater(fragment, new).update()
        }
    }
}
