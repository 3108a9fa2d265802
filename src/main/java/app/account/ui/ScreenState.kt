/*
 * Models the sheet's two steps, each optionally carrying a title string resource. Confirmation
 * passes none, so its messageRes is null and the sheet title falls back to empty.
 */
package app.account.ui

import androidx.annotation.StringRes
import app.payments.dto.ValidateWithdrawBankResponse

sealed class ScreenState(@StringRes val messageRes: Int? = null) {
    class Loading(@StringRes messageRes: Int?) : ScreenState(messageRes) {
        companion object {
            val Default = Loading(app.payments.R.string.account_add_screen_title)
        }
    }

    data class Confirmation(
        val validateBankResponse: ValidateWithdrawBankResponse
    ) : ScreenState()
}
