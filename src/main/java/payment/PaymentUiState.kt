/*
 * Holds the whole payment screen state as an immutable value, changed through copy calls such as
 * the loader update in PaymentResponseCollector.
 */
package payment

import fundin.model.SavedCard as CardInfo
import app.model.plan.PlanType
import app.payments.dto.BanksModel
import app.payments.dto.PayoutSourceModel as PaymentSession
import app.ui2.Resource as Result2
import app.wallet.model.WalletBalance
import app.wallet.model.WalletBalanceResponse as WalletResponse

data class PaymentUiState(
    val showLoader: Boolean = false,
    val amount: String = "0.0",
    val amountToTopUp: String = "0.0",
    val amountFromWallet: String = "0.0",
    val parentTransactionId: String? = null,
    val allowWalletPayment: Boolean = false,
    val isSplitPayment: Boolean = false,
    val allowSplitPayment: Boolean = false,
    val selectedPaymentType: PaymentType = PaymentType.None,
    val walletBalanceRes: WalletResponse? = null,
    val walletType: PlanType = PlanType.STANDARD,
    val savedCards: List<CardInfo> = emptyList(),
    val selectedCard: CardInfo? = null,
    val payingUsingNewCard: Boolean = false,
    val payoutSourceAccountState: Result2<List<PaymentSession>> = Result2.LoadingResource(),
    val unlinkedPayoutSources: List<PaymentSession> = listOf(),
    val selectedPayoutSource: PaymentSession? = null,
    val transactionId: String? = null,
    val transactionStatus: String? = null,
    val errorString: String? = null,
    val bankList: List<BanksModel> = listOf(),
    val walletBalance: WalletBalance? = null,
    val insufficientBalance: Boolean = false,
)
