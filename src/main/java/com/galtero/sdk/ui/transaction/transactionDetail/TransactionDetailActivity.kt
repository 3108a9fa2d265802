package com.galtero.sdk.ui.transaction.transactionDetail

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import transactiondetail.DownloadInvoiceLambda
import transactiondetail.DownloadLambda
import transactiondetail.FetchDetailLambda
import transactiondetail.TransactionDetailLambda
import com.galtero.sdk.databinding.ActivityTransactionDetailBinding
import velvilix.Loader
import transactiondetail.BaseTransactionDetailActivity
import transactiondetail.TransactionDetailViewModel
import app.util4.EMPTY

/**
 * onNewIntent is still external, and relies on the native library loaded in the companion init before it is
 * called.
 */
class TransactionDetailActivity : BaseTransactionDetailActivity(ActivityTransactionDetailBinding::inflate) {
    val viewModel: TransactionDetailViewModel by viewModels()
    /**
     * Starts empty until the incoming intent supplies an id.
     */
    private var transactionId: String = String.EMPTY
    var transactionStatus: String = ""

    /**
     * Implemented natively, so a new intent reaching an existing instance is handled there rather
     * than by recreating the activity.
     */
    override external fun onNewIntent(intent: Intent)

    /** The download button's tap: asks the server for this transaction's invoice (DownloadInvoiceLambda). */
    fun w1() {
        lifecycleScope.launch { DownloadInvoiceLambda(viewModel, transactionId).invokeSuspend(this) }
    }

    /**
     * Shows the transaction the intent names (its id in "extra_transaction_id") as the view model gives it
     * (TransactionDetailLambda), and asks the server for it; the invoice the download button asks for is handed
     * on as it comes (DownloadLambda).
     */
    override fun initUserInterface() {
        transactionId = intent.getStringExtra("extra_transaction_id").orEmpty()
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = TransactionDetailLambda(this) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch { FetchDetailLambda(viewModel, transactionId).invokeSuspend(this) }
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = DownloadLambda(this) as suspend CoroutineScope.() -> Unit)
        (binding as ActivityTransactionDetailBinding).btnDownloadInvoice.setOnClickListener { w1() }
    }

    companion object {
        @JvmField
        var stable = 0

        init {
            // Loads the library that implements the external members.
            System.loadLibrary("velvilix")
            Loader.l(-658581818)
        }
    }
}
