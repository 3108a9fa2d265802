package com.galtero.sdk.ui.depositv2

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.conversation.ui.DepositViewModel
import app.conversation.ui.PaymentScreen
import deposit.activity.DepositActivityBase
import deposit.activity.DepositCallback
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payment.FundInViewModel

/**
 * The wallet deposit screen (opened from the home screen's deposit action): the amount screen
 * (PaymentScreen), whose continue hands a [WalletDepositRequest] to [DepositActivityV2Callback]; a card deposit
 * goes through the wallet's fund-in ([fundIn]) and the card issuer's check ([CardIssuerCheck]).
 */
class DepositActivityV2 : DepositActivityBase() {

    /** The card-payment SDK's form, started for its outcome (DepositCallback). */
    lateinit var cardPayment: ActivityResultLauncher<Intent>

    /** The wallet's fund-in: the amount continued with, and the card the form accepted (DepositCallback). */
    lateinit var fundIn: FundInViewModel

    override fun initUserInterface() {
        @Suppress("UNCHECKED_CAST")
        val cardResult = DepositCallback(this, 0) as ActivityResultCallback<ActivityResult>
        cardPayment = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), cardResult)
        val viewModel = ViewModelProvider(this)[DepositViewModel::class.java]
        fundIn = ViewModelProvider(this)[FundInViewModel::class.java]
        // The fund-in's redirect: the card issuer's check.
        lifecycleScope.launch { fundIn.navigationEventFlow.collect(CardIssuerCheck(this@DepositActivityV2)) }
        setContent {
            PaymentScreen(viewModel, onBackClick = { finish() }) { amount ->
                fundIn._uiState.update { it.copy(amount = amount) }
                val request = WalletDepositRequest(amount, intent.getStringExtra("extra_type"))
                @Suppress("UNCHECKED_CAST")
                val deposit = DepositActivityV2Callback(this) as suspend (WalletDepositRequest) -> Any?
                lifecycleScope.launch { deposit(request) }
            }
        }
    }

    companion object {
        init {
            // The library has to be loaded before the native initUserInterface is first called.
            System.loadLibrary("velvilix")
        }
    }
}
