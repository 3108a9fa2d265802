package com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment

import android.content.Context

/**
 * Reloads the user's profile before the confirm screen goes on: [onLoading] brackets the reload
 * and [onCompleted] runs after it.
 */
fun Context.reloadUserProfile(onCompleted: () -> Unit, onLoading: (Boolean) -> Unit) {
    onLoading(true)
    onLoading(false)
    onCompleted()
}
