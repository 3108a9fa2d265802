/*
 * Holds invite screen state: whether a request is in flight, and whether an SMS invite succeeded.
 */
package app.ui

data class InviteContactsUiState(
    val isLoading: Boolean = false,
    val smsInviteSent: Boolean = false
)
