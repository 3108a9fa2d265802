/*
 * Lists the events a transfer can emit: go to a success screen carrying the transfer's details, or
 * ask for a PIN.
 */
package app.transfer.ui2

sealed class TransferEvent {
    data class NavigateToSuccess(
        val transactionId: String?,
        val userName: String,
        val phoneNumber: String,
        val profileImage: String?,
        val transferAmount: String?,
        val transferFee: String? = "0.0",
        val transferNote: String
    ):TransferEvent()
    data object PinRequired:TransferEvent()
}
