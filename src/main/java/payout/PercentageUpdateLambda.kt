/*
 * Stores a successful withdrawal-fee response in the view-model state, with a label showing the
 * fee percentage only for percentage fees.
 */
package payout

import com.app.velvilix.R
import app.payments.dto.FeeType
import app.payments.dto.WithdrawalFeeResponse
import app.text.UiText
import app.ui2.Resource
import java.util.Locale
import kotlinx.coroutines.flow.update

fun WalletWithdrawViewModel.updatePercentage(response: Resource<WithdrawalFeeResponse>)
{
    if(response is Resource.SuccessResource)
    {
        val data = response.data
        val fee = data.result.fundOut
        // Locale.ROOT keeps uppercasing independent of the device language.
        val feeTypes = fee?.feeType?.uppercase(Locale.ROOT)
        // If the type matches and feeValue is 2.5, the text is "(2.5%)"; any other type gives "".
        val percentageText = if (feeTypes == FeeType.PERCENTAGE.value) "(${fee?.feeValue}%)" else ""
        _state.update {
            it.copy(
                withdrawalFeeModel = data.result,
                withdrawalFeeLabel = UiText.Res(R.string.wallet_withdraw_percentages_title, listOf(percentageText)),
            )
        }
    }
}
