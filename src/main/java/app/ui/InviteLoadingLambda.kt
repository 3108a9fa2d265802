/*
 * Marks the view model's state as loading when an invite request begins.
 */
package app.ui

import kotlinx.coroutines.flow.update

internal suspend fun InviteViewModel.inviteLoading() {
    _state.update { it.copy(isLoading = true) }
}
