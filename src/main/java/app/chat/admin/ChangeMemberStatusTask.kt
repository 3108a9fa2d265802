package app.chat.admin

import androidx.lifecycle.MutableLiveData

/**
 * Supplies the flag whether the user is still a member of the group; it starts as true and MemberPresenceUpdater sets it from the room.
 */
class ChangeMemberStatusTask : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> = MutableLiveData(true)
}
