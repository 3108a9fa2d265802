/*
 * Nests the bank sheet content inside a call to a with false, and the bottom sheet fragment
 * renders this wrapper.
 */
package com.galtero.sdk.ui.settings

import androidx.compose.runtime.Composable
import com.facebook.react.views.view.a

class BankSheetWrapper(private val fragment: AddBankBottomSheetFragment) {
    @Composable
    fun Content() {
        a(false) {
            BankSheetContent(fragment).Content()
        }
    }
}
