// Stand-in for the Lean link SDK's entry class (me.leantech.link.android.Lean), which no registry
// serves. The real SDK runs the bank-linking and payment flows in its own web sheet against Lean's
// servers; the host has neither, so connect answers its listener at once with an ERROR response
// saying so, and pay shows a plain sheet in place of Lean's. Only the members the app calls.
package me.leantech.link.android

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class Lean private constructor(
    private val context: Context,
    private val appToken: String?,
) {

    enum class UserPermissions { IDENTITY, ACCOUNTS, TRANSACTIONS, BALANCE, PAYMENTS }

    /** The look of the link sheet; colours are given as strings, as the SDK takes them. */
    class Customization {
        var themeColor: String? = null
        var buttonTextColor: String? = null
        var linkColor: String? = null
        var overlayColor: String? = null
        var buttonBorderRadius: String? = null
        var dialogMode: String? = null
    }

    /** The outcome of one flow: a status such as SUCCESS, CANCELLED or ERROR, and a message. */
    data class Response(
        val status: String?,
        val message: String?,
    )

    interface Listener {
        fun onResponse(response: Response)
    }

    class Builder(private val context: Context) {
        private var appToken: String? = null

        fun setAppToken(appToken: String): Builder {
            this.appToken = appToken
            return this
        }

        fun build(): Lean = Lean(context, appToken)
    }

    @Suppress("UNUSED_PARAMETER")
    fun connect(
        activity: Activity,
        customerId: String,
        bankId: String?,
        paymentDestinationId: String?,
        permissions: ArrayList<UserPermissions>,
        customization: Customization?,
        accessTo: String?,
        accessFrom: String?,
        failRedirectUrl: String?,
        successRedirectUrl: String?,
        accountType: String?,
        endUserId: String?,
        accessToken: String?,
        listener: Listener,
    ) {
        listener.onResponse(unavailable())
    }

    @Suppress("UNUSED_PARAMETER")
    fun pay(
        activity: Activity,
        paymentIntentId: String,
        accountId: String?,
        bankId: String?,
        showBalances: Boolean,
        customization: Customization?,
        failRedirectUrl: String?,
        successRedirectUrl: String?,
        endUserId: String?,
        accessToken: String?,
        listener: Listener,
    ) {
        // In place of Lean's web sheet, where the payer confirms the payment at the bank: a plain sheet whose Pay
        // finishes the payment (SUCCESS) and whose Cancel leaves it (CANCELLED).
        val sheet = Dialog(activity)
        fun answer(status: String, message: String?) = View.OnClickListener {
            sheet.dismiss()
            listener.onResponse(Response(status, message))
        }
        sheet.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(activity).apply { text = "Payment $paymentIntentId" })
            addView(Button(activity).apply { text = "Pay"; setOnClickListener(answer("SUCCESS", null)) })
            addView(Button(activity).apply { text = "Cancel"; setOnClickListener(answer("CANCELLED", "The payment was cancelled")) })
        })
        sheet.show()
    }

    private fun unavailable() = Response("ERROR", "The Lean link flow is not available on this host")
}
