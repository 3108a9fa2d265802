/*
 * Immutable add-account sheet state: loader flag, submitted request reused by the form and the add
 * call, inline error, current screen.
 */
package app.account.ui

import app.payments.dto.ValidateWithdrawBankRequest
import app.text.UiText

data class AddAccountUiState(
    val showLoader: Boolean = false,
    val validateWithdrawBankRequest: ValidateWithdrawBankRequest? = null,
    val inlineErrorMessage: UiText? = null,
    val currentScreen: ScreenState = ScreenState.Loading.Default,
)
