/*
 * One immutable snapshot of the deposit screen; every field has a default so the screen can render
 * before data arrives, and changes replace the whole value via copy.
 */
package app.conversation.ui

import app.model.plan.PlanType
import app.text.UiText
import app.wallet.model.WalletBalanceResponse as WalletResponse

data class DepositMainUiState(
    val showLoader: Boolean = false,
    val walletBalanceRes: WalletResponse? = null,
    val walletBalance: String? = null,
    val walletType: PlanType = PlanType.STANDARD,
    val quickAmounts: List<String> = listOf(),
    val currency: String? = null,
    val inlineErrorMessage: UiText? = null,
    val submitBtnEnabled: Boolean = false,
    val showWalletUpgradeItem: Boolean = false,
    val enteredAmount: String = ""
    )
