package com.galtero.sdk.bottomDialogs.bankAccount

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet that links a bank account for payouts. The payment settings screen keeps a reference to
 * the one it shows; the screens in the build use no member of it.
 */
class LinkAccountBottomSheet : BottomSheetDialogFragment() {

    /** Told by the account list when a row's selection changes. */
    fun interface SelectionCallback {
        fun invoke()
    }
}
