// Stand-in for the Lean link SDK's entry class (me.leantech.link.android.Lean), which no registry
// serves. The real SDK runs the bank-linking and payment flows in its own web sheet against Lean's
// servers; the host has neither. Connect plays the bank's login as a plain dialog on the activity:
// Log in answers SUCCESS, Cancel answers CANCELLED. Pay plays the payment's confirmation the same
// way: Pay answers SUCCESS, Cancel answers CANCELLED. Only the members the app calls.
package me.leantech.link.android

import android.app.Activity
import android.content.Context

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
        android.app.AlertDialog.Builder(activity)
            .setTitle("Log in to ${bankId?.ifEmpty { null } ?: "your bank"}")
            .setCancelable(false)
            .setPositiveButton("Log in") { _, _ -> listener.onResponse(Response("SUCCESS", "Linked")) }
            .setNegativeButton("Cancel") { _, _ -> listener.onResponse(Response("CANCELLED", "Cancelled")) }
            .show()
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
        // In place of Lean's web sheet, where the payer confirms the payment at the bank: Pay finishes the payment,
        // Cancel leaves it.
        android.app.AlertDialog.Builder(activity)
            .setTitle("Pay $paymentIntentId")
            .setCancelable(false)
            .setPositiveButton("Pay") { _, _ -> listener.onResponse(Response("SUCCESS", null)) }
            .setNegativeButton("Cancel") { _, _ -> listener.onResponse(Response("CANCELLED", "The payment was cancelled")) }
            .show()
    }
}
