package groupinfo.edit.presenter

import androidx.lifecycle.viewModelScope

/** Builds the edit screen's rows (subject and description) and shows them through the navigator. */
suspend fun GroupInfoEditPresenter.fetchGroupMembers() {
    LoadMembersAction(viewModelScope, this).execute()
}
