/*
 * Holds, as read-only properties, the transfer confirmation screen's recipient details, entered
 * amount and notes, quick amounts, enable flags, and loading, sheet and error states.
 */
package app.transfer.ui2

import app.text.UiText

/**
 * Defaults give an idle state: amount and notes editable, transfer disabled, no errors.
 */
data class ConfirmLocalTransfersUiState(
    val isLoading: Boolean = false,
    val phoneNumber: String?="",
    val userName: String?="",
    val profileImage: String?="",
    val qrCodeId: String?="",
    val amount: String?="",
    val quickAmounts: List<String> = emptyList(),
    val notes: String?="",
    val receiverId:String="",
    val isAmountEnabled: Boolean = true,
    val isNotesEnabled: Boolean = true,
    val isTransferEnabled: Boolean = false,
    val isManualTransfer: Boolean = false,
    val inLineErrorMessage: UiText? = null,
    val isConfirmSheetVisible: Boolean = false,
    val error: UiText? = null
)
