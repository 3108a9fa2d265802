/*
 * Acts as a one-argument callback whose branch is chosen by kind at construction; owner and
 * payload are fixed then, and only the argument changes per call. Kind 0 inserts the payload
 * message through the ChatStore owner's insert adapter over a database connection. Every other
 * kind reacts to a chosen bill account in the add-account fragment. That branch either shows a
 * blocking dialog, or stores bill details on the view model and opens a partial-payment sheet, or
 * starts a payment of the full due amount directly.
 */
package app.chat

import app.billpayment2.BillAccountRetryAction
import androidx.sqlite.SQLiteConnection
import billpayment.AccountDetail
import billpayment.AccountRequest
import billpayment.AddBillAccountResponse
import billpayment.BillDetailResponse
import billpayment.StartBillingAccountRequest
import app.chatbot.ChatBotMessage
import com.app.velvilix.R
import com.galtero.sdk.ui.billPayments.fragments.addNewAccountDetails.AddNewBillAccountDetailFragment
import com.galtero.sdk.ui.billPayments.fragments.partialBillPayment.PartialPaymentBottomSheet

// kind 0 inserts a chat bot message; any other kind handles a click on a bill account.
class ChatActionHandler(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any?
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                // The argument, owner and payload are cast to the types this kind expects, and a
                // mismatch throws ClassCastException.
                val db = t as SQLiteConnection
                val dao = owner as ChatStore
                val message = payload as ChatBotMessage
                dao.__insertAdapterOfChatBotMessage.insert(db, message)
            }
            else -> {
                // Requires the argument to be an AccountDetail; any other type throws
                // ClassCastException.
                t as AccountDetail
                val fragment = owner as AddNewBillAccountDetailFragment
                // A restricted state takes priority over everything else: a non-cancelable dialog
                // with retry and close labels is shown, and no payment starts.
                if(fragment.preferenceManager.isRestricted()) {
                    fragment.dialogManager.showDetailDialog(
                        fragment.requireActivity(),
                        R.string.str_cancel,
                        R.string.bill_account_restricted_message,
                        R.drawable.bill_account_restricted_icon,
                        fragment.getString(R.string.bill_account_restricted_retry),
                        fragment.getString(R.string.bill_account_restricted_close),
                        cancelable = false,
                        dialogCallback = BillAccountRetryAction(fragment)
                    )
                } else {
                    val rootDomain = (payload as AddBillAccountResponse).result
                    // A null flag counts as false, so a response without it goes straight to the
                    // full-amount payment below.
                    val isCustomAmountEnabled = rootDomain.isCustomAmountRequired == true
                    if(isCustomAmountEnabled) {
                        // Stored on the view model before the sheet is built, because the sheet
                        // reads it back as selectedBill; serviceCharge starts blank, and the
                        // fields passed through orEmpty lose their nulls.
                        fragment.billViewModel.billDetailResponse = BillDetailResponse(
                            id = rootDomain.id,
                            billName = rootDomain.billName,
                            showSku = rootDomain.showSku,
                            isEnabled = rootDomain.isEnabled,
                            billDueAmount = rootDomain.billDueAmount,
                            billDueDate = rootDomain.billDueDate,
                            balance = rootDomain.balance.orEmpty(),
                            fxRate = rootDomain.fxRate,
                            fxAmount = rootDomain.fxAmount,
                            baseCurrency = rootDomain.baseCurrency,
                            targetCurrency = rootDomain.targetCurrency,
                            isInternationalBill = rootDomain.isInternationalBill,
                            defaultSkuId = rootDomain.defaultSkuId,
                            serviceCharge = "",
                            customAmountRequired = rootDomain.isCustomAmountRequired,
                            vatOnCharges = rootDomain.vatOnCharges.orEmpty(),
                            defaultServiceCharge = rootDomain.defaultServiceCharge.orEmpty()
                        )
                        PartialPaymentBottomSheet().apply {
                            onBillSelected = fragment::onBillSelected
                            onDismiss = fragment::onDismiss
                            selectedBill = fragment.billViewModel.billDetailResponse
                        }.show(fragment.requireActivity().supportFragmentManager, fragment.getString(R.string.partial_payment_sheet_tag))
                    } else {
                        // Pays one account only, using its id, default SKU and full due amount,
                        // with nulls turned into empty values by orEmpty.
                        val accountList = listOf(
                            AccountRequest(
                                accountId = rootDomain.id.orEmpty(),
                                skuId = rootDomain.defaultSkuId.orEmpty(),
                                amount = rootDomain.billDueAmount.orEmpty()
                            )
                        )
                        fragment.billViewModel.startBillPayment(StartBillingAccountRequest(accounts = accountList))
                    }
                }
            }
        }
    }
}
