/*
 * Shows the outcome of adding a billing account as a full-screen sheet that only its own buttons
 * can close. The caller must assign addBillAccountResponse before the UI is built.
 * initUserInterface then copies the response message and bill name into the binding and picks one
 * of two layouts. For an enabled account with a due amount, it reveals Pay Now, the info text and
 * the formatted amount, and relabels Close with the pay_later string. Otherwise Close shows the
 * all_done string. Pay Now hands the sheet and the account result to PayButtonClickListener, while
 * Close only dismisses.
 */
package com.galtero.sdk.bottomDialogs.blrs

import app.billpayment2.AnalyticsTracker
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import billpayment.AddBillAccountResponse
import app.chat.ChatActionHandler
import com.galtero.sdk.R
import app.binding2.AddBillPaymentSuccessDialogBinding
import javax.inject.Inject
import app.focus.MoneyFormat
import app.focus.setClickFunction
import app.ui3.highlightCurrency
import app.ui3.setGone
import app.ui3.setVisible
import ui.listeners.PayButtonClickListener

class AddBillingAccountBottomSheet :
    Hilt_AddBillingAccountBottomSheet<AddBillPaymentSuccessDialogBinding>(AddBillPaymentSuccessDialogBindingInflater()) {

    /** Builds the sheet's binding; the form of inflater the Hilt base takes. */
    class AddBillPaymentSuccessDialogBindingInflater : (LayoutInflater) -> AddBillPaymentSuccessDialogBinding {
        override fun invoke(inflater: LayoutInflater): AddBillPaymentSuccessDialogBinding =
            AddBillPaymentSuccessDialogBinding.inflate(inflater)
    }

    @Inject
    lateinit var viewModel: ChatActionHandler

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var hostActivity: FragmentActivity

    /**
     * The caller sets this before the sheet is shown; reading it in initUserInterface while unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var addBillAccountResponse: AddBillAccountResponse

    @SuppressLint("UseKtx")
    override fun initUserInterface(view: View) {


        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(R.color.transparent)
                attributes?.apply {
                    windowAnimations = R.style.bottomSheetTheme
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                }
                // Window has no such method, so this call resolves to the enclosing dialog; it is
                // skipped when window is null, while setCancelable below still runs.
                setCanceledOnTouchOutside(false)
            }

            setCancelable(false)
        }
        viewDataBinding.apply {

            txtMessage.text = addBillAccountResponse.message

            val accountDetail = addBillAccountResponse.result

            txvSelectedBillingAccount.text = accountDetail.billName.orEmpty()

            // Offer paying right away only for an enabled account with an amount due
            if (accountDetail.isEnabled && !accountDetail.billDueAmount.isNullOrEmpty()) {
                btnPayNow.setVisible()
                btnClose.text = getString(R.string.pay_later)
                // The text is the currency, a space, then the amount parsed with scale 2; a null
                // baseCurrency leaves the text starting with the space.
                val dueAmount = buildString {
                    append(accountDetail.baseCurrency.orEmpty())
                    append(' ')
                    append(MoneyFormat.parseScaledDecimal(2, accountDetail.billDueAmount.orEmpty()))
                }
                txvBillingDueAmount.highlightCurrency(dueAmount)
                // Each branch sets the text, background and text colour of btnClose, so its look
                // depends only on the current response and not on any earlier state.
                btnClose.background = ContextCompat.getDrawable(hostActivity, R.drawable.bg_dark_green)
                btnClose.setTextColor(ContextCompat.getColor(hostActivity, R.color.white))
                txtInfoMessage.setVisible()
            } else {
                btnPayNow.setGone()
                txtInfoMessage.setGone()
                btnClose.text = getString(R.string.all_done)
                btnClose.background = ContextCompat.getDrawable(hostActivity, R.drawable.bg_appearance)
                btnClose.setTextColor(ContextCompat.getColor(hostActivity, R.color.light_green))
            }

            btnPayNow.setClickFunction(PayButtonClickListener(this@AddBillingAccountBottomSheet, accountDetail))
            btnClose.setClickFunction {
                dismiss()
            }
        }


    }
}
