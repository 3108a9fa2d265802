/*
 * One-off results of a recipient lookup: confirm a found user, invite an unregistered number, or
 * show an error message.
 */
package app.chat.compose

sealed class TransferEvent {

    data class NavigateToConfirmScreen(
        val receiverId: String,
        val phoneNumber: String,
        val name: String?,
        val imageUrl: String?
    ) : TransferEvent()

    data class NavigateToInviteScreen(
        val phoneNumber: String,
        val name: String
    ) : TransferEvent()

    data class OnApiError(
        val error: String
    ) : TransferEvent()
}
