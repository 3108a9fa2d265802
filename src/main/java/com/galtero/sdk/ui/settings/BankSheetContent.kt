/*
 * Shows the payment sources dialog, passing true and two helpers built from the hosting fragment.
 */
package com.galtero.sdk.ui.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.backup2.BackupServiceBase
import base.BillOptionAction
import payout.PaymentSourcesDialog

class BankSheetContent(private val fragment: AddBankBottomSheetFragment) {
    @Composable
    fun Content() {
        // Because remember is keyed on the fragment, each helper survives recompositions.
        PaymentSourcesDialog(
            true,
            remember(fragment) { BillOptionAction(fragment) },
            remember(fragment) { BackupServiceBase(fragment) }
        )
    }
}
