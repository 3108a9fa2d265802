package com.galtero.sdk.ui.depositv2

/**
 * What the deposit screen hands its callback (DepositActivityV2Callback): the amount entered and the method the
 * home's deposit action forced ("BANKACCOUNT", "DEBITCARD"), or null when both are on.
 */
data class WalletDepositRequest(val amount: String, val type: String?)
