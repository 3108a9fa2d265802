package com.galtero.sdk.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import velvilix.Loader
import payment.VelvilixPaymentBaseActivity

class VelvilixPaymentActivity : VelvilixPaymentBaseActivity() {

    companion object {
        @JvmField
        var launchCount = 0

        // Loads the native library that backs the external methods
        init {
            System.loadLibrary("velvilix")
            Loader.l(800685693)
        }
    }

    /**
     * IntentFactory has its own init block that calls Loader.l when the object is first accessed,
     * in addition to the init in the companion.
     */
    object IntentFactory {
        init {
            Loader.l(1457471021)
        }

        /**
         * The payment screen's intent: the amounts, the wallet's order and the transaction it pays, as extras
         * under the names the callers give them (the screen answers with its "transaction_status").
         */
        @JvmStatic
        fun create(
            context: Context, totalAmount: String, minAmount: String, orderId: String, transactionId: String,
        ): Intent = Intent(context, VelvilixPaymentActivity::class.java)
            .putExtra("totalAmount", totalAmount)
            .putExtra("minAmount", minAmount)
            .putExtra("orderId", orderId)
            .putExtra("transactionId", transactionId)
    }

    external override fun initUserInterface()

    external override fun onCreate(savedInstanceState: Bundle?)

}
