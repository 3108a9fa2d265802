package app.channelinfo.tasks

import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Launches a coroutine that asks the local DB whether [memberJid] is a
 * member of [roomJid], then reports the answer back to the navigator.
 */
suspend fun CoroutineScope.updateUserMembership(
    viewModel: ChannelInfoViewModel,
    memberJid: String,
    roomJid: String,
) {
    // The lookup runs on ioDispatcher; await suspends the caller until it finishes.
    val deferredValue: Deferred<Boolean> = async(viewModel.ioDispatcher) {
        GroupMembersDataBaseManager.isMemberPresent(memberJid, roomJid)
    }
    // With no navigator the answer is discarded, but the query has still run.
    viewModel.navigator?.updateUserInRoom(deferredValue.await())
}
