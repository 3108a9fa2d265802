/*
 * Holds the immutable snapshot that BalanceWithdrawalScreen draws. Every field has a default, so
 * an empty constructor gives a form with no account, fee or error. Amounts and the fee value are
 * strings, while the limits are BigDecimal. maxWithdrawalLength (19) and maxDigitsInWithdrawal
 * (12) cap the amount field's total characters and its integer digits.
 */
package payout

import app.model.plan.PlanType
import app.payments.dto.FeeModel
import app.payments.dto.FundOutBankResponse
import app.payments.dto.PayoutSourceModel
import app.text.UiText
import java.io.File
import java.math.BigDecimal

data class BalanceWithdrawalUiState(
    val showLoading : Boolean = false,
    val walletBalance: String? = null,
    val walletType: PlanType = PlanType.STANDARD,
    val enteredAmount: String? = null,
    val selectedAccount: PayoutSourceModel? = null,
    val maxWithdrawalLimit: BigDecimal? = null,
    val minWithdrawalLimit: BigDecimal? = null,
    val payoutSourceData: List<PayoutSourceModel> = emptyList(),
    val withdrawalFeeModel: FeeModel? = null,
    val withdrawalFeeValue: String? = null,
    val withdrawalFeeLabel: UiText? = null,
    val fundOutResponse: FundOutBankResponse? = null,
    val inlineErrorMessage: UiText? = null,
    val enabledSubmitBtn: Boolean = false,
    val showWalletUpgradeItem : Boolean = false,
    val currency:String="",
    val maxWithdrawalLength: Int = 19,
    val maxDigitsInWithdrawal: Int = 12,
    val getDownloadResponse: File? = null
)
