package com.galtero.sdk.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import app.wallet.model.WalletBalance
import kotlinx.coroutines.flow.update
import velvilix.Loader
import payment.FundInViewModel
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

    /**
     * The payment's state from the caller's extras (the total, the top-up, the wallet's part and the transaction
     * paid) and the wallet balance the caller kept ("wallet_balance"); the content is the payment screen
     * (PaymentActivityCallback).
     */
    override fun initUserInterface() {
        val viewModel = ViewModelProvider(this)[FundInViewModel::class.java]
        viewModel._uiState.update {
            it.copy(
                amount = intent.getStringExtra("totalAmount").orEmpty(),
                amountToTopUp = intent.getStringExtra("minAmount").orEmpty(),
                amountFromWallet = intent.getStringExtra("orderId").orEmpty(),
                parentTransactionId = intent.getStringExtra("transactionId"),
                walletBalance = WalletBalance(sdkPreferenceManager.getSecureString("wallet_balance")),
            )
        }
        setContent { PaymentActivityCallback(viewModel, this).invoke(currentComposer, 0) }
    }

    // ActivityBase's onCreate builds the screen (initUserInterface).
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
