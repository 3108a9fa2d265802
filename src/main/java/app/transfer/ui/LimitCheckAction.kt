/*
 * Runs one of two actions chosen by an integer kind: kind 0 checks a transfer against the wallet
 * balance and the configured limits, and any other kind builds a YouTube player fragment around
 * the payload. The checks read the limits, currency and balance from the view model's preference
 * manager and compare amounts parsed with two decimal places. The first failing check writes its
 * error into the view model's mutable state. Only when every check passes does it start the
 * transfer. Each path hides the confirm sheet.
 */
package app.transfer.ui

import app.text.UiText
import app.transfer.ui2.TransferWalletViewModel
import app.focus.MoneyFormat
import app.youtube.player.VelvilixYouTubePlayerView
import app.util4.empty
import com.app.velvilix.R
import com.google.android.youtube.player.YouTubePlayerAndroidxFragment
import kotlinx.coroutines.flow.update

class LimitCheckAction(
    private val payload: Any,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> onProceedClick(payload as TransferWalletViewModel)
            else -> YouTubePlayerAndroidxFragment().also { it.t = payload as VelvilixYouTubePlayerView }
        }
}

// Checks the wallet balance and the transfer limits before the transfer is started.
private fun onProceedClick(viewModel: TransferWalletViewModel) {
    val preferences = viewModel.preferenceManager
    val minLimit = preferences.getIntPref("fund_transfer_min_limit")
    val maxLimit = preferences.getIntPref("fund_transfer_max_limit")
    val currency = preferences.getCurrency()
    val amount = MoneyFormat.parseScaledDecimal(2, viewModel.state.value.amount ?: "")
    // A negative result means the balance is below the amount: a balance of 50.00 and an amount of
    // 75.00 gives a result below 0, so the insufficient balance error is shown.
    val balanceComparison = MoneyFormat.parseScaledDecimal(2, preferences.getWalletBalance()).compareTo(amount)
    val mutableState = viewModel.mutableState
    val context = viewModel.context!!
    if (balanceComparison < 0) {
        mutableState.update {
            it.copy(
                isConfirmSheetVisible = false,
                error = UiText.Raw(context.getString(R.string.transfer_insufficient_balance)),
            )
        }
    } else if (amount < MoneyFormat.toMoneyDecimal(minLimit)) {
        mutableState.update {
            it.copy(
                isConfirmSheetVisible = false,
                error = UiText.Raw(context.getString(R.string.transfer_min_amount_error, "$currency ${MoneyFormat.formatThousands(minLimit)}")),
            )
        }
    } else if (preferences.getSecureString("cp_user_type").equals("NORMAL", ignoreCase = true) &&
        amount > MoneyFormat.toMoneyDecimal(maxLimit)
    ) {
        // The max limit applies only when cp_user_type equals NORMAL, in any letter case; other
        // user types skip this check.
        mutableState.update {
            it.copy(
                isConfirmSheetVisible = false,
                error = UiText.Raw(context.getString(R.string.transfer_max_limit_error) + " " + currency + " " + MoneyFormat.formatThousands(maxLimit)),
            )
        }
    } else {
        mutableState.update { it.copy(isConfirmSheetVisible = false) }
        // Started with an empty string here; the PIN path calls startTransfer with the string that
        // authentication returns.
        viewModel.startTransfer(String.empty())
    }
}
