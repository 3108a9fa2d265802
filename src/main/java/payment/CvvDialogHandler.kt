/*
 * Handles a tapped saved card. If the payment configs name CHECKOUT as card provider, in any
 * letter case, it opens a CVV tokenization dialog. The dialog gets the card scheme, the amount
 * from the wallet state and a TokenHandler, which sends the returned CVV token with the card id
 * back to the view model. For any other provider, or none, it funds in directly with the card id,
 * using an empty string when the id is null.
 */
package payment

import androidx.compose.runtime.MutableState
import fundin.model.SavedCard as CardInfo
import com.galtero.sdk.ui.checkoutsdk.CVVTokenizationDialogFragment
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import app.util4.empty

class CvvDialogHandler(
    private val viewModel: FundInViewModel,
    private val activity: VelvilixPaymentActivity,
    private val stateHolder: MutableState<PaymentConfigs>,
    private val walletStateHolder: MutableState<PaymentUiState>
) : Function1<CardInfo,Unit> {
    override fun invoke(p1: CardInfo) {
        val provider =stateHolder.value.cardPaymentProvider
        if (provider != null && provider.equals("CHECKOUT", ignoreCase = true) ) {
            val fundIn = p1.scheme ?: String.empty()
            // Split payments charge only the top-up part, so the dialog shows amountToTopUp
            // instead of the full amount.
            val payout = if (walletStateHolder.value.isSplitPayment) {
                walletStateHolder.value.amountToTopUp
            } else {
                walletStateHolder.value.amount
            }
            val lambdaTh: Function1<String, Unit> = TokenHandler(viewModel, p1)

            val newFragment = CVVTokenizationDialogFragment().apply {
                this.tokenizationConfig = lambdaTh
                this.cardScheme = fundIn
                this.amount = payout
            }
            newFragment.show(activity.supportFragmentManager, CVVTokenizationDialogFragment::class.simpleName)
        }else
        viewModel.fundInViaCard(p1.id.orEmpty())
    }
}
