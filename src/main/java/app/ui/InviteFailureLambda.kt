/*
 * Clears the loading flag on the view model's state after a failed invite.
 */
package app.ui

import kotlinx.coroutines.flow.update

internal suspend fun InviteViewModel.inviteFailure(throwable: Throwable) {
    _state.update { it.copy(isLoading = false) }
}
