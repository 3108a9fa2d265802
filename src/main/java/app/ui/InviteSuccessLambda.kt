/*
 * Sets smsInviteSent only for a success resource; other results leave state unchanged.
 */
package app.ui

import api.ApiResponse
import kotlinx.coroutines.flow.update
import app.ui2.Resource

internal suspend fun InviteViewModel.inviteSuccess(result: Resource<ApiResponse>) {
    if (result is Resource.SuccessResource) {
        _state.update { it.copy(smsInviteSent = true) }
    }
}
