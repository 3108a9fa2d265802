/*
 * Looks up on the view model's IO dispatcher whether a user is in a group, then reports it to the
 * view and membersLiveData.
 */
package app.chat.admin

import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class MemberPresenceUpdater(
    private val viewModel: GroupInfoViewModel,
    private val groupJid: String,
    private val userJid: String
) {
    suspend fun update() {
        coroutineScope {
            val isPresentDeferred = async(viewModel.ioDispatcher) {
                GroupMembersDataBaseManager.isMemberPresent(groupJid, userJid)
            }
            viewModel.navigator?.updateUserInRoom(isPresentDeferred.await())
            // A second await returns the same completed result without querying again.
            viewModel.membersLiveData.value = isPresentDeferred.await()
        }
    }
}
