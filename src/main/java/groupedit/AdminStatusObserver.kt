package groupedit

import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment

/** Keeps the edit screen's admin flag in step with the admin check of the current group. */
class AdminStatusObserver(
    private val fragment: GroupInfoEditFragment,
) : (Boolean) -> Unit {
    override fun invoke(isAdmin: Boolean) {
        fragment.isAdminFlag = isAdmin
    }
}
